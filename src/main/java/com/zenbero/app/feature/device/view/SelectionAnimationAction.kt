package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class SelectionAnimationAction(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, DeviceSelectionViewModel::class.java,
        "notifyAnimationCompleted", "notifyAnimationCompleted()V", 0
    ),
    () -> Unit {

    /**
     * Only clears loadingFlag; this action never sets it back to true.
     */
    override fun invoke() {
        val loadingFlag = (receiver as DeviceSelectionViewModel).loadingFlag
        loadingFlag.value = false
    }
}
