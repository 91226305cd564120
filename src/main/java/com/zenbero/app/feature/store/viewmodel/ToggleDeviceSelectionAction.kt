/*
 * Adds the id to selectedIds if it is absent or removes it if present, publishing a new list each
 * time, then recomputes selectAll and hasSelection.
 */
package com.zenbero.app.feature.store.viewmodel

import kotlinx.coroutines.CoroutineScope

class ToggleDeviceSelectionAction(private val viewModel: DeviceSelectionViewModel, private val id: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = viewModel.selectedIds.value
        if (current.contains(id)) {
            // filter drops every copy of id, so duplicates go in one toggle; for example, [a, b,
            // a] becomes [b].
            viewModel.selectedIds.value = current.filter { it != id }
        } else {
            // Appending keeps earlier picks in their order.
            viewModel.selectedIds.value = current + id
        }
        viewModel.selectAll.value = viewModel.isAllDevicesSelected()
        viewModel.hasSelection.value = DeviceSelectionViewModel.hasSelectedInCurrentList(viewModel)
    }
}
