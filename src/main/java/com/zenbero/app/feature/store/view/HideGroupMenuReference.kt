/*
 * Wraps a DeviceSelectionViewModel receiver as a no-argument callback whose invoke passes null and
 * false to the receiver's refreshing member.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The superclass arguments are metadata: arity 0, receiver, owner class, name and signature.
 */
class HideGroupMenuReference(receiver: Any?) : FunctionReferenceImpl(
    0, receiver, DeviceSelectionViewModel::class.java, "hideDeviceGroupMenu", "hideDeviceGroupMenu()V", 0
), Function0<Unit> {

    override fun invoke() {
        (this.receiver as DeviceSelectionViewModel).refreshing.l(null, false)
    }
}
