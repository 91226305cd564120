package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class PlusReference(receiver: Any?) : FunctionReferenceImpl(
    0, receiver, DeviceStoreViewModel::class.java, "onPlus", "onPlus()V", 0
), Function0<Unit> {

    override fun invoke() {
        val deviceStoreViewModel = this.receiver as DeviceStoreViewModel
        val quantity = deviceStoreViewModel.quantity
        // There is no upper bound, so 3 becomes 4 and the total is then recomputed.
        quantity.l(null, (quantity.value as Number).toInt() + 1)
        deviceStoreViewModel.updateTotalPrice()
    }
}
