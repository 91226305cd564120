package com.zenbero.app.feature.store.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import com.zenbero.app.core.net.result.launchRequest
import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel
import com.zenbero.app.feature.store.viewmodel.OrderCreateHandler
import java.util.LinkedHashMap
import request.wrapRequest

/**
 * Creates an order only when the current tab has a non-empty plan name and deviceMenuId is set.
 * Otherwise both branches show the same message.
 */
class OnSubmitRef2(private val receiver: DeviceStoreViewModel) : () -> Unit
    {
        override fun invoke()
        {
            val planNames = receiver.selectedPlanNames.value
            val selectedTab = receiver.selectedTab
            val planName = planNames[selectedTab.value]
            if (planName != null && planName.length > 0) {
                val menuId = receiver.deviceMenuId
                if (menuId != null && menuId.length != 0) {
                    // The last checked spec of the selected menu decides the room version
                    var roomVersionId = 0
                    // deviceMenus is a list indexed by the selected tab. It must have an entry for
                    // every selectable tab, or this line throws.
                    val menu: DeviceMenuEntity = receiver.deviceMenus.value[selectedTab.value]
                    for (entity: DeviceSpecEntity in menu.children) {
                        if (entity.isChecked) {
                            roomVersionId = entity.roomVersionId
                        }
                    }
                    // Every value is sent as a string. roomVersionId stays "0" when no spec is
                    // checked.
                    val map = LinkedHashMap<String, String>()
                    map["deviceMenuId"] = receiver.deviceMenuId!!
                    map["quantity"] = receiver.quantity.value.toString()
                    map["roomVersionId"] = roomVersionId.toString()
                    // OrderCreateHandler receives the create-order result.
                    launchRequest(
                        receiver.viewModelScope,
                        wrapRequest(receiver.repository.orderCreate(map)),
                        onSuccess = OrderCreateHandler(receiver, 0)
                    )
                    return
                }
                com.bumptech.glide.d_2.a0("\u8bf7\u9009\u62e9\u8d2d\u4e70\u7684\u5957\u9910")
                return
            }
            com.bumptech.glide.d_2.a0("\u8bf7\u9009\u62e9\u8d2d\u4e70\u7684\u5957\u9910")
        }
}
