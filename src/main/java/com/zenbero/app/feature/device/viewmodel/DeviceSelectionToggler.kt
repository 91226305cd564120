/*
 * Toggles one device id in the selected tab's list of selected ids. It then sets that tab's
 * checked flag to the result of allSelectedDevicesValid, computed after the list has changed.
 */
package com.zenbero.app.feature.device.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

internal class DeviceSelectionToggler(
    private val viewModel: DeviceManagementViewModel,
    private val id: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A present id is removed, every copy of it, and an absent one is appended at the end.
        // With [a, b], toggling b gives [a], and toggling c gives [a, b, c].
        if ((viewModel.detailFlows[viewModel.mutableSelectedTab.value] as MutableStateFlow<List<String>>).value.contains(id)) {
            val value = (viewModel.detailFlows[viewModel.mutableSelectedTab.value] as MutableStateFlow<List<String>>).value as Iterable<String>
            (viewModel.detailFlows[viewModel.mutableSelectedTab.value] as MutableStateFlow<List<String>>).value = value.filter { it != id }
        } else {
            // A new list is assigned instead of a mutated one, so the state flow sees an unequal
            // value and emits.
            val list = ((viewModel.detailFlows[viewModel.mutableSelectedTab.value] as MutableStateFlow<List<String>>).value as List<String>) + id
            (viewModel.detailFlows[viewModel.mutableSelectedTab.value] as MutableStateFlow<List<String>>).value = list
        }
        (viewModel.checkedFlows[viewModel.mutableSelectedTab.value] as MutableStateFlow<Boolean>).value = viewModel.allSelectedDevicesValid()
    }
}
