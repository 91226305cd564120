/*
 * Refetches user info each time the saved-state key "refresh" becomes true.
 */
package com.zenbero.app.feature.personal.viewmodel

import androidx.lifecycle.SavedStateHandle

class RefreshStateCollector(
    private val savedStateHandle: SavedStateHandle,
    private val viewModel: PersonalCenterViewModel
) {
    suspend fun invoke() {
        // collect suspends until cancelled; setting true again while already true emits nothing,
        // as StateFlow skips equal values.
        savedStateHandle
            .getStateFlow("refresh", false)
            .collect { refresh ->
                if (refresh) viewModel.fetchUserInfo()
            }
    }
}
