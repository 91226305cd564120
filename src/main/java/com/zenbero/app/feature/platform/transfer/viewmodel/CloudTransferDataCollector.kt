package com.zenbero.app.feature.platform.transfer.viewmodel

import androidx.lifecycle.SavedStateHandle

/**
 * Never returns on its own, because a StateFlow collection does not complete. A missing "data" key
 * yields an empty list.
 */
suspend fun CloudTransferDataCollector(
    savedStateHandle: SavedStateHandle,
    model: CloudTransferViewModel
) {
    savedStateHandle.getStateFlow("data", emptyList<String>()).collect {
        model.items.value = it
    }
}
