package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel

/**
 * Shows or hides the reboot confirmation (DeviceControlViewModel.rebootDialogVisible). Any other
 * receiver type makes the cast throw.
 */
class DeviceControlContent(private val receiver: Any?) : Function1<Boolean, Unit> {

    override fun invoke(p0: Boolean) {
        (receiver as DeviceControlViewModel).rebootDialogVisible.value = p0
    }
}
