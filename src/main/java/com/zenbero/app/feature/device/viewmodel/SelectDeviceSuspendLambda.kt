package com.zenbero.app.feature.device.viewmodel

import kotlinx.coroutines.CoroutineScope

// Selects the tab at [index] with the loading flag set, then refreshes the selection state.
class SelectDeviceSuspendLambda(
    private val viewModel: DeviceSelectionViewModel,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The tab and loading flag are set first; the two selection flags are recomputed last, after
     * toggleMenu has changed the selection.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.selectedTabFlow.value = index
        viewModel.loadingFlag.value = true
        viewModel.toggleMenu(position = index, isManual = true)
        viewModel.allSelectedFlow.value = viewModel.checkSelectionCount()
        viewModel.hasMatchingSelectionFlow.value = DeviceSelectionViewModel.isAnySelectedVisible(viewModel)
    }
}
