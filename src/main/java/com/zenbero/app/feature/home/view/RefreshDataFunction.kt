/*
 * Reloads the home screen's data when invoked. For a logged-in user it starts the group list,
 * device list, free-trial check, notices and, if absent, device config requests in that order,
 * through collectResult on viewModelScope, with each success handled by a HomeViewModelCallback.
 * For a logged-out user it empties the group, device, screenshot and selection state instead.
 */
package com.zenbero.app.feature.home.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler.collectResult
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import com.zenbero.app.feature.home.viewmodel.HomeViewModelCallback

class RefreshDataFunction(
    private val receiver: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        val repository = receiver.pageRepository
        val appState = receiver.appState
        if (appState.loggedIn.value) {
            collectResult(
                receiver.viewModelScope,
                repository.getDeviceGroupList().toStateFlow(),
                false,
                onSuccess = HomeViewModelCallback(receiver, 3)
            )
            receiver.refreshDeviceList()
            collectResult(
                receiver.viewModelScope,
                repository.freeTrialDeviceIsExist().toStateFlow(),
                false,
                onSuccess = HomeViewModelCallback(receiver, 5),
                // ErrorHandlerLambda's error kind: the trial banner shows again.
                onError = { receiver.initialLoadState.value = true }
            )
            receiver.loadNotices()
            // Skipped once appState.deviceConfig is non-null, so later refreshes do not request it
            // again.
            if (appState.deviceConfig.value == null) {
                collectResult(
                    receiver.viewModelScope,
                    receiver.pageRepository.deviceConfig().toStateFlow(),
                    onSuccess = HomeViewModelCallback(receiver, 2)
                )
            }
        } else {
            // The lists are replaced with empty ones rather than null, while updateGroupList is
            // given null.
            receiver.updateGroupList(null)
            receiver.deviceListState.value = emptyList()
            receiver.screenshotMapState.value = emptyMap()
            receiver.selectedIndexState.value = emptyList()
        }
    }
}
