/*
 * A callback taking a device id that launches DeviceSelectionToggler for it in the view model's
 * scope; each call starts its own coroutine, and none is cancelled here.
 */
package com.zenbero.app.feature.device.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel
import com.zenbero.app.feature.device.viewmodel.DeviceSelectionToggler
import kotlinx.coroutines.launch

class UpdateCheckStateRef(
    private val receiver: DeviceManagementViewModel
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        receiver.viewModelScope.launch(block = DeviceSelectionToggler(receiver, id))
    }
}
