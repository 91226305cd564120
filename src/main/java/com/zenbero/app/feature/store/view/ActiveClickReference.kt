/*
 * Stores the given price string in the view model's priceMap under the current selectedIndex, then
 * has the view model recompute its total. The receiver must be a DeviceStoreViewModel, or the cast
 * in invoke throws.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel

class ActiveClickReference(private val receiver: Any?) : Function1<String, Unit> {

    override fun invoke(p0: String) {
        val deviceStoreViewModel = this.receiver as DeviceStoreViewModel
        val priceMap = deviceStoreViewModel.priceMap
        var value: Map<Int, String>
        var mutableMap: MutableMap<Int, String>
        // Retry until the updated map is stored atomically
        do {
            value = priceMap.value
            // Editing a copy leaves the snapshot in value untouched, so compareAndSet fails if
            // another write landed in between; an existing entry for the same index is replaced.
            mutableMap = value.toMutableMap()
            mutableMap.put(deviceStoreViewModel.selectedIndex.value, p0)
        } while (!priceMap.compareAndSet(value, mutableMap))
        deviceStoreViewModel.updateTotalPrice()
    }
}
