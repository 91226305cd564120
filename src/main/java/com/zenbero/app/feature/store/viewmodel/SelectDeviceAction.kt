/*
 * Selects the device group at the given index and toggles it on, then recomputes selectAll and
 * hasSelection from the resulting state.
 */
package com.zenbero.app.feature.store.viewmodel

import kotlinx.coroutines.CoroutineScope

class SelectDeviceAction(private val viewModel: DeviceSelectionViewModel, private val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedIndex.value = index
        // selectAll is true while onGroupToggled runs and is replaced right after by
        // isAllDevicesSelected(), so the forced true does not outlast this call.
        viewModel.selectAll.value = true
        viewModel.onGroupToggled(index, true)
        viewModel.selectAll.value = viewModel.isAllDevicesSelected()
        viewModel.hasSelection.value = DeviceSelectionViewModel.hasSelectedInCurrentList(viewModel)
    }
}
