/*
 * A no-argument callback that sets the DeviceControlViewModel's batchMode flow to true;
 * HideEditRemarkRef sets it back to false.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel

class ShowEditRemarkRef(
    private val receiver: DeviceControlViewModel
) : Function0<Unit> {
    override fun invoke() = receiver.batchMode.let { stateFlow ->
        stateFlow.value = true
    }
}
