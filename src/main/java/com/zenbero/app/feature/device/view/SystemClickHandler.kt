/*
 * Applies a chosen DeviceSpecEntity to the currently selected tab of a DeviceSelectionViewModel by
 * launching selectDeviceTab in the view model's coroutine scope.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.core.model.entity.DeviceSpecEntity
import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel
import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.device.viewmodel.selectDeviceTab
import kotlinx.coroutines.launch

class SystemClickHandler(private val receiver: Any?) :
    Function1<DeviceSpecEntity, Unit> {

    override fun invoke(p0: DeviceSpecEntity) {
        val receiver = this.receiver as DeviceSelectionViewModel
        val tabIndex = receiver.selectedTabFlow.value
        // Only act when the selected tab points into the loaded menu list
        if (tabIndex >= 0 && tabIndex < (receiver.deviceMenusFlow.value as List<*>).size) {
            // With three menus, tab indices 0 to 2 launch, while -1 or 3 do nothing. The launch
            // returns at once, so the selection finishes asynchronously.
            receiver.viewModelScope.launch { receiver.selectDeviceTab(tabIndex, p0) }
        }
    }
}
