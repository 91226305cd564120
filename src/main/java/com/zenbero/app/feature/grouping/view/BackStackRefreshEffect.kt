package com.zenbero.app.feature.grouping.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel
import com.zenbero.app.feature.grouping.viewmodel.refreshFlagCollector
import kotlinx.coroutines.launch
import androidx.navigation.NavBackStackEntry

/**
 * Starts watching the "refresh" flag once per back stack entry; a different entry restarts the
 * effect.
 */
@Composable
fun backStackRefreshEffect(viewModel: DeviceGroupChildrenViewModel, backStackEntry: NavBackStackEntry?) {
    LaunchedEffect(backStackEntry) {
        // With no entry there is nothing to observe, so the effect ends here.
        val savedStateHandle = backStackEntry?.savedStateHandle ?: return@LaunchedEffect
        // 在 ViewModel 的作用域中监听刷新标记
        viewModel.viewModelScope.launch { refreshFlagCollector(viewModel, savedStateHandle) }
    }
}
