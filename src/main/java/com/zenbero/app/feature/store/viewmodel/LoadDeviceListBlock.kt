/*
 * Requests the device list using the room spec, room version, filter, floor and minimum duration
 * currently held in the view model. A successful result goes to DeviceSelectionResultHandler in
 * list mode, which updates the selected tab's load state and devices; errors go to a separate
 * callback built with the view model.
 */
package com.zenbero.app.feature.store.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.net.result.request
import ext.stateLive
import kotlinx.coroutines.CoroutineScope

class LoadDeviceListBlock(private val viewModel: DeviceSelectionViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The request runs on viewModelScope, not on the scope passed in; that scope reaches only
        // the handler constructor, which does not keep it.
        viewModel.viewModelScope.request(
            viewModel.repository.deviceList(
                DeviceParam(
                    viewModel.currentRoomSpec.value,
                    viewModel.currentRoomVersion.value,
                    viewModel.selectedFilter.value,
                    viewModel.selectedFloor.value,
                    viewModel.minDuration.value,
                ),
            ).stateLive(),
            onSuccess = DeviceSelectionResultHandler(scope, viewModel),
            onError = androidx.navigation.compose.k_2(26, viewModel),
        )
    }
}
