/*
 * Toggles the selection for the given key by running ToggleDeviceSelectionAction in a new
 * viewModelScope coroutine. Each call starts its own coroutine and returns at once.
 */
package com.zenbero.app.feature.store.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel
import com.zenbero.app.feature.store.viewmodel.ToggleDeviceSelectionAction
import kotlinx.coroutines.launch

class UpdateCheckStateAction(private val viewModel: DeviceSelectionViewModel) : (String) -> Unit {
    override fun invoke(key: String) {
        viewModel.viewModelScope.launch {
            ToggleDeviceSelectionAction(viewModel, key)(this)
        }
    }
}
