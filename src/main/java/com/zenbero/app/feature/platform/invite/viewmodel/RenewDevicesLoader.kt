/*
 * Feeds the device list stored under the data key of the saved state into
 * DeviceSelectionCollector. load stays suspended while collecting, since a state flow never
 * completes.
 */
package com.zenbero.app.feature.platform.invite.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.zenbero.app.core.model.entity.DeviceEntity

class RenewDevicesLoader(
    private val savedStateHandle: SavedStateHandle,
    private val viewModel: InvitationRenewViewModel
) {
    suspend fun load() {
        savedStateHandle.getStateFlow("data", emptyList<DeviceEntity>())
            .collect(DeviceSelectionCollector(viewModel))
    }

}
