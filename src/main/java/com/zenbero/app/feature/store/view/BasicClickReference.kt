/*
 * Puts the given price string into the view model's priceMap for the current selectedIndex, then
 * recomputes the total price. The receiver has to be a DeviceStoreViewModel, since invoke casts it
 * unchecked.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel

class BasicClickReference(private val receiver: Any?) : Function1<String, Unit> {

    override fun invoke(p0: String) {
        val deviceStoreViewModel = this.receiver as DeviceStoreViewModel
        val priceMap = deviceStoreViewModel.priceMap
        var value: Map<Int, String>
        var mutableMap: MutableMap<Int, String>
        // Retry until the updated map is stored atomically
        do {
            value = priceMap.value
            // Each retry copies the freshly read map, so a price written concurrently for another
            // index is kept; a repeated index simply overwrites its old price.
            mutableMap = value.toMutableMap()
            mutableMap.put(deviceStoreViewModel.selectedIndex.value, p0)
        } while (!priceMap.compareAndSet(value, mutableMap))
        deviceStoreViewModel.updateTotalPrice()
    }
}
