package com.zenbero.app.feature.home.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.collectHandledFlow
import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import com.zenbero.app.feature.home.viewmodel.HomeViewModelCallback

class RefreshDataFunction(
    private val receiver: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        val repository = receiver.pageRepository
        val appState = receiver.appState
        // When logged out, groups, devices, screenshots and selection are cleared instead of
        // loaded.
        if (appState.loggedIn.flow.value as Boolean) {
            receiver.viewModelScope.collectHandledFlow(
                flow = a.a_2.W(repository.deviceGroupList),
                false,
                callback = HomeViewModelCallback(receiver, 3)
            )
            receiver.refreshDeviceList()
            // This is the only request here that passes its own error handler.
            receiver.viewModelScope.collectHandledFlow(
                flow = a.a_2.W(repository.freeTrialDeviceIsExist()),
                false,
                callback = HomeViewModelCallback(receiver, 5),
                errorHandler = ErrorHandlerLambda(receiver, 2, 0)
            )
            receiver.loadNotices()
            // Device config is requested only while none is held, so later refreshes skip this
            // request.
            if (appState.deviceConfig.flow.value == null) {
                receiver.viewModelScope.collectHandledFlow(
                    flow = a.a_2.W(receiver.pageRepository.deviceConfig()),
                    callback = HomeViewModelCallback(receiver, 2)
                )
            }
        } else {
            receiver.updateGroupList(null)
            receiver.deviceListState.k(emptyList())
            receiver.screenshotMapState.k(emptyMap())
            receiver.selectedIndexState.k(emptyList())
        }
    }
}
