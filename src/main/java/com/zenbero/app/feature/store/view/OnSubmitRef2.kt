/*
 * Builds an order request from the store view model's selected tab and submits it, or shows a
 * toast when the tab has no plan name or no spec id. The request map carries the menu id, the
 * quantity as text and a room version read from the specs of that tab's menu. The network result
 * is collected in viewModelScope and handed to a StoreDataCallback.
 */
package com.zenbero.app.feature.store.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import android.widget.Toast
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel
import com.zenbero.app.feature.store.viewmodel.StoreDataCallback
import java.util.LinkedHashMap

/**
 * Creates an order only when the current tab has a chosen package (priceMap) and its id is set
 * (currentSpecId). Otherwise both branches show the same message.
 */
class OnSubmitRef2(private val receiver: DeviceStoreViewModel) : () -> Unit
    {
        override fun invoke()
        {
            val planNames = receiver.priceMap.value
            val selectedTab = receiver.selectedIndex
            val planName = planNames[selectedTab.value]
            if (planName != null && planName.length > 0) {
                val menuId = receiver.currentSpecId
                if (menuId != null && menuId.length != 0) {
                    // The last checked spec of the selected menu decides the room version
                    var roomVersionId = 0
                    // Both groups and priceMap are read at selectedTab.value, so groups must hold
                    // an entry at that index or this line throws.
                    val menu: DeviceMenuEntity = receiver.groups.value[selectedTab.value]
                    // Suppose spec A is checked with room version 3 and spec B is checked with
                    // room version 5: the loop ends with 5. If no spec is checked, the request
                    // sends 0.
                    for (entity: DeviceSpecEntity in menu.children) {
                        if (entity.isChecked) {
                            roomVersionId = entity.roomVersionId
                        }
                    }
                    val map = LinkedHashMap<String, String>()
                    map["deviceMenuId"] = menuId
                    map["quantity"] = receiver.quantity.value.toString()
                    map["roomVersionId"] = roomVersionId.toString()
                    // StoreDataCallback kind 0 opens PaymentOrder/{id} for the created order.
                    NetResultHandler.collectResult(
                        receiver.viewModelScope,
                        receiver.repository.orderCreate(map).toStateFlow(),
                        onSuccess = StoreDataCallback(receiver, 0)
                    )
                    // Returning here keeps the toasts below from firing after a request has been
                    // sent.
                    return
                }
                Toast.makeText(ApiEnvConfig.appContext(), "\u8bf7\u9009\u62e9\u8d2d\u4e70\u7684\u5957\u9910", Toast.LENGTH_SHORT).show()
                return
            }
            Toast.makeText(ApiEnvConfig.appContext(), "\u8bf7\u9009\u62e9\u8d2d\u4e70\u7684\u5957\u9910", Toast.LENGTH_SHORT).show()
        }
}
