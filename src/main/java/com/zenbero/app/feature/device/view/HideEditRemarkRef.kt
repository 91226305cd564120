/*
 * A no-argument callback that sets the DeviceControlViewModel's batchMode flow to false, the
 * opposite of ShowEditRemarkRef.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel

class HideEditRemarkRef(
    private val receiver: DeviceControlViewModel
) : Function0<Unit> {
    override fun invoke() = receiver.batchMode.let { stateFlow ->
        stateFlow.value = false
    }
}
