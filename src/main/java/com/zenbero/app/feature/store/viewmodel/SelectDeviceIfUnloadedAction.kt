/*
 * Selects and toggles the group at index only while selectAll is false, then always refreshes
 * allDevicesSelected and hasSelection.
 */
package com.zenbero.app.feature.store.viewmodel

import kotlinx.coroutines.CoroutineScope

class SelectDeviceIfUnloadedAction(private val viewModel: DeviceSelectionViewModel, private val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!viewModel.selectAll.value) {
            viewModel.selectedIndex.value = index
            viewModel.onGroupToggled(index, true)
        }
        // Unlike SelectDeviceAction, the result goes to allDevicesSelected, and selectAll is left
        // untouched.
        viewModel.allDevicesSelected.value = viewModel.isAllDevicesSelected()
        viewModel.hasSelection.value = viewModel.hasSelectedInCurrentList()
    }
}
