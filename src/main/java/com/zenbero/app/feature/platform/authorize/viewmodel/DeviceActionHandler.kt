package com.zenbero.app.feature.platform.authorize.viewmodel

import androidx.lifecycle.SavedStateHandle

/** Collects the saved "data" entry into [model] for as long as the caller's scope lives. */
internal suspend fun SavedStateHandle.collectData(model: CloudAuthorizeViewModel): Nothing {
    // The collection starts with the current value, so selection and agreement sync at once. An
    // empty list clears agreement.
    getStateFlow(
        key = "data",
        initialValue = emptyList<String>(),
    ).collect { items ->
        model.selected.value = items
        model.agreeStatus.value = items.isNotEmpty()
    }

}
