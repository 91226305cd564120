package com.zenbero.app.feature.device.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class DeviceSelectionCollector(private val viewModel: DeviceSelectionViewModel) {
  suspend fun invoke(scope: CoroutineScope) {
    // This call suspends for as long as deviceMenus emits. Each value goes to a handler built with
    // 2 and this view model.
    viewModel.deviceMenus.collect(androidx.compose.foundation.text.input.internal.c_2(2, viewModel))
  }
}
