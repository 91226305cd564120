/*
 * Wraps a DeviceSelectionViewModel receiver as a no-argument callback whose invoke passes null and
 * false to the receiver's selectAll member.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The superclass records arity 0, the receiver, the owner class, a name and a JVM signature, while
 * invoke makes the call itself.
 */
class AnimationCompletedReference(receiver: Any?) : FunctionReferenceImpl(
    0, receiver, DeviceSelectionViewModel::class.java, "notifyAnimationCompleted", "notifyAnimationCompleted()V", 0
), Function0<Unit> {

    override fun invoke() {
        (this.receiver as DeviceSelectionViewModel).selectAll.l(null, false)
    }
}
