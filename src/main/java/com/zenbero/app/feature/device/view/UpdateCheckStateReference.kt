package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel

class UpdateCheckStateReference(
    private val receiver: DeviceSelectionViewModel,
) : (String) -> Unit {

    /**
     * Forwards the id unchanged to updateCheckState.
     */
    override fun invoke(id: String) {
        receiver.updateCheckState(id)
    }
}
