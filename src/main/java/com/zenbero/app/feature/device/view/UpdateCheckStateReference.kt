package com.zenbero.app.feature.device.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel
import com.zenbero.app.feature.device.viewmodel.ToggleSelectedDeviceAction
import kotlinx.coroutines.launch

class UpdateCheckStateReference(
    private val receiver: DeviceSelectionViewModel,
) : (String) -> Unit {

    /**
     * Forwards the id unchanged to updateCheckState.
     */
    override fun invoke(id: String) {
        // updateCheckState is ToggleSelectedDeviceAction, a suspend step run in the view model's scope.
        receiver.viewModelScope.launch { receiver.ToggleSelectedDeviceAction(id) }
    }
}
