package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class BackClickAction(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, DeviceManagementViewModel::class.java, "onBackClick", "onBackClick()V", 0),
    () -> Unit {

    /**
     * Bound as onBackClick, but calls navigateBack(); a receiver of any other type throws
     * ClassCastException.
     */
    override fun invoke() {
        (receiver as DeviceManagementViewModel).navigateBack()
    }
}
