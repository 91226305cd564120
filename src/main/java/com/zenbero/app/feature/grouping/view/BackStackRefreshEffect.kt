/*
 * Composable side effect that, while a back-stack entry is present, watches that entry's saved
 * "refresh" flag and reloads the group's device list when the flag turns true.
 */
package com.zenbero.app.feature.grouping.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel
import com.zenbero.app.feature.grouping.viewmodel.refreshFlagCollector
import androidx.navigation.NavBackStackEntry

@Composable
fun backStackRefreshEffect(viewModel: DeviceGroupChildrenViewModel, backStackEntry: NavBackStackEntry?) {
    // The effect is keyed on the entry, so a new entry cancels the running collector and starts a
    // fresh one.
    LaunchedEffect(backStackEntry) {
        val savedStateHandle = backStackEntry?.savedStateHandle ?: return@LaunchedEffect
        // 在当前效果的作用域中监听刷新标记
        refreshFlagCollector(viewModel, savedStateHandle)
    }
}
