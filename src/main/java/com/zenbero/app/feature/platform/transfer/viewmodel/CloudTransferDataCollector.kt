package com.zenbero.app.feature.platform.transfer.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.zenbero.app.core.model.entity.DeviceEntity

/**
 * Never returns on its own, because a StateFlow collection does not complete. A missing "data" key
 * yields an empty list. The device picker answers with its DeviceEntity rows; their ids are kept.
 */
suspend fun CloudTransferDataCollector(
    savedStateHandle: SavedStateHandle,
    model: CloudTransferViewModel
) {
    savedStateHandle.getStateFlow("data", emptyList<DeviceEntity>()).collect {
        model.items.value = it.map { device -> device.id }
        // The row shows the picked phones by name, as the older transfer page does.
        if (it.isNotEmpty()) model.title.value = it.joinToString(",") { device -> device.nick.ifEmpty { device.id } }
    }
}
