package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel

/**
 * Bound reference to DeviceControlViewModel.updateResetDeviceDialog: shows or hides the reboot
 * confirmation. Any other receiver type makes the cast throw.
 */
class DeviceControlContent(private val receiver: Any?) : Function1<Boolean, Unit> {

    override fun invoke(p0: Boolean) {
        (receiver as DeviceControlViewModel).loadingVisible.value = p0
    }
}
