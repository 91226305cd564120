/*
 * Adds a device id to the checked list if it is absent, or removes it if present, by replacing
 * DeviceCheckViewModel.checkedIds with a new list.
 */
package com.zenbero.app.feature.grouping.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// 切换设备的选中状态
fun toggleCheckedIdAction(viewModel: DeviceCheckViewModel, deviceId: String) {
    viewModel.viewModelScope.launch {
        val currentIds = viewModel.checkedIds.value
        if (deviceId in currentIds) {
            // For example, toggling "a" in ["a","b"] gives ["b"], and toggling "c" gives
            // ["a","b","c"].
            viewModel.checkedIds.value = currentIds.filter { it != deviceId }
        } else {
            viewModel.checkedIds.value = currentIds + deviceId
        }
    }
}
