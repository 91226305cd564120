package com.zenbero.app.feature.device.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import uistate.DefaultDeviceState
import uistate.DeviceState
import com.zenbero.app.core.model.entity.DeviceEntity

internal class DeviceSelectionCollector(private val viewModel: DeviceSelectionViewModel) {
  suspend fun invoke(scope: CoroutineScope) {
    // This call suspends for as long as deviceMenus emits. Each new set of tabs gets one load
    // state and one device list per tab, and the first tab's devices are loaded.
    viewModel.deviceMenus.collect { menus ->
      if (menus.isNotEmpty() && viewModel.menuListFlow.value.size != menus.size) {
        viewModel.deviceGroupsFlow.value = menus.map { MutableStateFlow<DeviceState>(DefaultDeviceState) }
        viewModel.menuListFlow.value = menus.map { MutableStateFlow(emptyList<DeviceEntity>()) }
        viewModel.toggleMenu(viewModel.selectedTabFlow.value, false)
      }
    }
  }
}
