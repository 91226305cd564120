package com.zenbero.app.feature.platform.replace.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.zenbero.app.core.model.entity.DeviceEntity

class ReplacementDataCollector(
    private val savedState: SavedStateHandle,
    private val viewModel: ReplacementViewModel
) {

    /**
     * Collecting a StateFlow never completes, so this suspends until the calling coroutine is
     * cancelled. The device picker answers with its DeviceEntity rows; the first is the phone to
     * replace, and its spec picks the VIP types offered.
     */
    suspend fun collectData() {
        savedState.getStateFlow("data", emptyList<DeviceEntity>()).collect {
            val device = it.firstOrNull() ?: return@collect
            viewModel.selectedIds.value = listOf(device.id)
            viewModel._selectedDeviceName.value = device.nick.ifEmpty { device.id }
            viewModel.specId = device.specId
        }
    }


}
