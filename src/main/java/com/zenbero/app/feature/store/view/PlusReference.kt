/*
 * Raises the DeviceStoreViewModel quantity by one, with no upper limit, and immediately recomputes
 * the total price so it matches the new count.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel

class PlusReference(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        val deviceStoreViewModel = this.receiver as DeviceStoreViewModel
        val quantity = deviceStoreViewModel.quantity
        quantity.value = (quantity.value as Number).toInt() + 1
        deviceStoreViewModel.updateTotalPrice()
    }
}
