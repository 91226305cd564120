package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to DeviceSelectionViewModel.hideDeviceGroupMenu
class HideDeviceGroupMenuFunction(receiver: Any?) : FunctionReferenceImpl(
    0, receiver, DeviceSelectionViewModel::class.java, "hideDeviceGroupMenu", "hideDeviceGroupMenu()V", 0
), () -> Unit {
    /**
     * Casts the bound receiver, so a receiver that is not a DeviceSelectionViewModel throws
     * ClassCastException here.
     */
    override fun invoke() { (receiver as DeviceSelectionViewModel).busyFlag.value = false }
}
