/*
 * Pairs a device-authorization UI state with a refresh flag and callback.
 */
package file.transfer

import app.device.AuthorizeDeviceState

data class FileAddTabState(
    val uiState: AuthorizeDeviceState,
    val isRefreshing: Boolean,
    val onRefresh: () -> Unit
)
