/*
 * Renders one lazy-list row: the item lambda looks up the device at the given index and passes it,
 * with the shared selection values and click callback, to DeviceItem.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenbero.app.core.model.entity.DeviceEntity

class DeviceListItems(
    private val devices: ArrayList<DeviceEntity>,
    private val selectedIndex : Int,
    private val selectedIds: List<String>,
    private val onDeviceClick: (DeviceEntity) -> Unit,
    private val checkStates: Map<String, Boolean>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        // The index must lie within devices, or this lookup throws.
        val device = devices[index]
        DeviceItem(device, selectedIndex, selectedIds, onDeviceClick, checkStates)
    }

}
