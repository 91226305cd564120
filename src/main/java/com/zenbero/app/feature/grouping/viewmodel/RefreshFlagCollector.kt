/*
 * Reloads the devices whenever the saved "refresh" flag turns true, and collect suspends until its
 * coroutine is cancelled.
 */
package com.zenbero.app.feature.grouping.viewmodel

import androidx.lifecycle.SavedStateHandle

suspend fun refreshFlagCollector(
    viewModel: DeviceGroupChildrenViewModel,
    savedStateHandle: SavedStateHandle
) {
    savedStateHandle.getStateFlow("refresh", false).collect { refresh ->
        if (refresh) {
            viewModel.loadDevices()
            // Resetting the flag to false lets the next true be emitted again, because a StateFlow
            // skips values equal to the current one.
            savedStateHandle["refresh"] = false
        }
    }
}
