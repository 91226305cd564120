package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to DeviceControlViewModel.updateResetDeviceDialog. Any other receiver type makes
 * the cast throw.
 */
class DeviceControlContent(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, DeviceControlViewModel::class.java, "updateResetDeviceDialog", "updateResetDeviceDialog(Z)V", 0,
), Function1<Boolean, Unit> {

    override fun invoke(p0: Boolean) {
        androidx.compose.runtime.x1_2.x(p0, (receiver as DeviceControlViewModel).mutableConfirmed, null)
    }
}
