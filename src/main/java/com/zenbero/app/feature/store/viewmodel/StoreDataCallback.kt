/*
 * Handles successful network results for DeviceStoreViewModel by kind: 0 reads the data as an
 * order and navigates to its payment route; any other kind reads it as device menus and rebuilds
 * the groups.
 */
package com.zenbero.app.feature.store.viewmodel

import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import com.zenbero.app.core.model.entity.OrderFrontEntity

class StoreDataCallback(val viewModel: DeviceStoreViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                // A null order ends the call with no navigation, while data of another type fails
                // the cast.
                val order = data as OrderFrontEntity? ?: return
                viewModel.navigateTo("PaymentOrder/${order.id}")
            }
            else -> {
                val menus = data as List<DeviceMenuEntity>? ?: return
                // Within each menu the first spec becomes checked and the rest unchecked, on the
                // same spec objects; for example, three specs end as true, false, false.
                val rebuilt = menus.map { menu ->
                    val children = menu.children.toMutableList().apply {
                        forEachIndexed { index, spec: DeviceSpecEntity -> spec.isChecked = index == 0 }
                    }
                    menu.copy(children = children)
                }
                // checkedGroups is reset to one false per rebuilt menu before groups is published,
                // so both have the same size.
                viewModel.checkedGroups = MutableList(rebuilt.size) { false }
                viewModel.groups.value = rebuilt
                // Each menu whose vipName equals "VIP" triggers onTabSelected, so with several
                // matches the last matching index is selected last.
                rebuilt.forEachIndexed { index, menu ->
                    if ("VIP" == menu.vipName) {
                        viewModel.onTabSelected(index)
                    }
                }
            }
        }
    }
}
