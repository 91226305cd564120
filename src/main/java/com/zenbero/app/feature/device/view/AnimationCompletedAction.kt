package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class AnimationCompletedAction(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, DeviceManagementViewModel::class.java,
        "notifyAnimationCompleted", "notifyAnimationCompleted()V", 0
    ),
    () -> Unit {

    /**
     * Only clears mutableRefreshing; this action never sets it back to true.
     */
    override fun invoke() {
        val refreshing = (receiver as DeviceManagementViewModel).mutableRefreshing
        refreshing.value = false
    }
}
