/*
 * Works as a select-all switch for the selected tab's device list. When allSelectedDevicesValid
 * returns true, it clears the tab's selected ids and checked flag. Otherwise it selects every
 * listed device's cloudDev and sets the flag.
 */
package com.zenbero.app.feature.device.viewmodel

import com.zenbero.app.core.model.entity.DeviceEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

internal class DeviceListRefresher(
    private val viewModel: DeviceManagementViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.allSelectedDevicesValid()) {
            (viewModel.detailFlows[viewModel.mutableSelectedTab.value] as MutableStateFlow<List<String>>).value = emptyList<String>()
            (viewModel.checkedFlows[viewModel.mutableSelectedTab.value] as MutableStateFlow<Boolean>).value = false
        } else {
            val value = (viewModel.listFlows[viewModel.mutableSelectedTab.value] as MutableStateFlow<List<DeviceEntity>>).value as Iterable<DeviceEntity>
            // toSet keeps first-seen order when it drops duplicates, so cloudDev values a, b, a
            // become the selection a, b.
            val list = value.mapTo(ArrayList()) { it.cloudDev }
            (viewModel.detailFlows[viewModel.mutableSelectedTab.value] as MutableStateFlow<List<String>>).value = list.toSet().toList()
            (viewModel.checkedFlows[viewModel.mutableSelectedTab.value] as MutableStateFlow<Boolean>).value = true
        }
    }
}
