package com.zenbero.app.feature.device.viewmodel

import kotlinx.coroutines.CoroutineScope

// Selects the tab at [index] only while nothing is loading, then refreshes the selection state.
class SelectDeviceIfUnselectedLambda(
    private val viewModel: DeviceSelectionViewModel,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // While the loading flag is set, the selection is left unchanged, but the two selection
        // flags below are still refreshed.
        if (!viewModel.loadingFlag.value) {
            viewModel.selectedTabFlow.value = index
            viewModel.toggleMenu(position = index, isManual = true)
        }
        viewModel.allSelectedFlow.value = viewModel.checkSelectionCount()
        viewModel.hasMatchingSelectionFlow.value = DeviceSelectionViewModel.isAnySelectedVisible(viewModel)
    }
}
