/*
 * Adapts the view model to a no-argument callback that launches DeviceListRefresher in its
 * viewModelScope, so the work is cancelled when that scope ends.
 */
package com.zenbero.app.feature.device.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.device.viewmodel.DeviceListRefresher
import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel
import kotlinx.coroutines.launch

class AllCheckedRef(
    private val receiver: DeviceManagementViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.viewModelScope.launch(block = DeviceListRefresher(receiver))
    }
}
