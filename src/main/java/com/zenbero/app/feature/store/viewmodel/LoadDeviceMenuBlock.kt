/*
 * Requests the device menu and hands a successful result to DeviceSelectionResultHandler in mode
 * 1, which checks each menu's first spec and resets checkedGroups; no error callback is passed
 * here.
 */
package com.zenbero.app.feature.store.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.request
import ext.stateLive
import kotlinx.coroutines.CoroutineScope

class LoadDeviceMenuBlock(private val viewModel: DeviceSelectionViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.viewModelScope.request(
            viewModel.repository.deviceMenu().stateLive(),
            onSuccess = DeviceSelectionResultHandler(viewModel, 1),
        )
    }
}
