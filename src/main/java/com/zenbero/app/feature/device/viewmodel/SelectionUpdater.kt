/*
 * Toggles select-all for the selected tab's filtered devices: when all are already selected it
 * clears the selection and the flag, otherwise it replaces the selection with those ids and sets
 * the flag. Replacing drops ids from other tabs.
 */
package com.zenbero.app.feature.device.viewmodel

class SelectionUpdater(private val viewModel: DeviceSelectionViewModel) {
    suspend fun update() {
        // Suspends only through checkSelectionCount's read of selectedIds.
        val hasAll = viewModel.run { checkSelectionCount() }
        if (hasAll) {
            viewModel.run { selectedIdsFlow.value = emptyList() }
            viewModel.run { allSelectedFlow.value = false }
        } else {
            val ids = viewModel.run { filterDevices() }.map { it.id }.toSet()
            viewModel.run { selectedIdsFlow.value = ids.toList() }
            viewModel.run { allSelectedFlow.value = true }
        }

        // Runs after the selection write so it sees the new list; after a clear it is always
        // false.
        viewModel.run { hasMatchingSelectionFlow.value = DeviceSelectionViewModel.isAnySelectedVisible(viewModel) }
    }
}
