package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class BasicClickReference(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, DeviceStoreViewModel::class.java, "onClickBasic", "onClickBasic(Ljava/lang/String;)V", 0
), Function1<String, Unit> {

    override fun invoke(p0: String) {
        val deviceStoreViewModel = this.receiver as DeviceStoreViewModel
        val priceMap = deviceStoreViewModel.priceMap
        var value: Any?
        var mutableMap: MutableMap<Any?, Any?>
        // Retry until the updated map is stored atomically
        do {
            value = priceMap.value
            // The copy is rebuilt from a fresh read on every pass, so concurrent changes for other
            // indices survive.
            mutableMap = (value as Map<*, *>).toMutableMap()
            mutableMap.put(deviceStoreViewModel.selectedIndex.value, p0)
        } while (!priceMap.j(value, mutableMap))
        // Price refresh comes after the retry loop ends.
        deviceStoreViewModel.updateTotalPrice()
    }
}
