/*
 * Builds a DeviceParam from the view model's search, group and sort state. It then requests the
 * device list, with the result handled by callback id 6. Finally it clears the login-checking flag
 * after a fixed pause.
 */
package com.zenbero.app.feature.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.net.result.NetResultHandler.collectResult
import com.zenbero.app.core.net.result.toStateFlow
import kotlinx.coroutines.delay

class LoadDeviceListCoroutine(
    private val viewModel: HomeViewModel
) {
    suspend fun run() {
        val deviceParam = DeviceParam().apply {
            // A non-empty search ignores selectedGroupId and uses "0" or "-1", depending on the
            // all-groups switch. Without a search, the selected group is sent and searchValue is
            // left unset.
            if (viewModel.searchTextState.value.isNotEmpty()) {
                this.groupId = if (viewModel.allGroupEnabledState.value) "0" else "-1"
                this.searchValue = viewModel.searchTextState.value
            } else {
                this.groupId = viewModel.selectedGroupId
            }
            this.isAsc = viewModel.ascState.value
            this.orderByColumn = viewModel.orderByState.value
        }
        collectResult(
            viewModel.viewModelScope,
            viewModel.pageRepository.deviceList(deviceParam).toStateFlow(),
            onSuccess = HomeViewModelCallback(viewModel, 6)
        )
        // This is a fixed 500 ms wait after collectResult returns. It does not depend on when the
        // device list arrives.
        delay(500)
        viewModel.loginCheckingState.value = false
    }
}
