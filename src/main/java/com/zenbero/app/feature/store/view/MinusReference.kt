/*
 * Lowers the DeviceStoreViewModel quantity by one and then recomputes the total price.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel

class MinusReference(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        val deviceStoreViewModel = this.receiver as DeviceStoreViewModel
        val quantity = deviceStoreViewModel.quantity
        // The quantity never drops below 1
        if ((quantity.value as Number).toInt() > 1) {
            quantity.value = (quantity.value as Number).toInt() - 1
            // The total is only recomputed when the quantity actually changed, e.g. 3 becomes 2;
            // at 1 the whole step is skipped.
            deviceStoreViewModel.updateTotalPrice()
        }
    }
}
