/*
 * Toggles select-all: when every device is already selected, the selection is cleared and
 * sortOrder becomes false; otherwise the current devices' ids become the selection and sortOrder
 * becomes true.
 */
package com.zenbero.app.feature.store.viewmodel

import kotlinx.coroutines.CoroutineScope

class RefreshSelectionBlock(private val viewModel: DeviceSelectionViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (viewModel.isAllDevicesSelected()) {
            viewModel.selectedIds.value = emptyList()
            viewModel.sortOrder.value = false
        } else {
            // toSet().toList() drops repeated ids while keeping first-seen order, so ids 3, 1, 3
            // become 3, 1.
            val ids = viewModel.currentDevices().map { it.id }.toSet().toList()
            viewModel.selectedIds.value = ids
            viewModel.sortOrder.value = true
        }
        viewModel.searchActive.value = viewModel.updateSearchActiveState()
    }
}
