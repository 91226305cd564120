package com.zenbero.app.feature.platform.authorize.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.zenbero.app.core.model.entity.DeviceEntity

/** Collects the saved "data" entry into [model] for as long as the caller's scope lives. */
internal suspend fun SavedStateHandle.collectData(model: CloudAuthorizeViewModel): Nothing {
    // The collection starts with the current value, so the selection syncs at once. The device
    // picker answers with its DeviceEntity rows; an empty list clears the picked flag.
    getStateFlow(
        key = "data",
        initialValue = emptyList<DeviceEntity>(),
    ).collect { items ->
        model.selectedIds.value = items.map { it.id }
        model.showPicker.value = items.isNotEmpty()
    }

}
