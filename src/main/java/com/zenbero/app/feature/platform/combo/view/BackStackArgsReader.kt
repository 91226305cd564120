/*
 * Starts the plan-upgrade view model's initialisation from a navigation entry's saved state, then
 * clears the arguments it was given.
 */
package com.zenbero.app.feature.platform.combo.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.platform.combo.viewmodel.InitLauncher
import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeViewModel
import androidx.navigation.NavBackStackEntry

class BackStackArgsReader (private val viewModel: PlanUpgradeViewModel, private val backStackEntry: NavBackStackEntry?) {
    fun read() {
        // A null entry makes read do nothing at all.
        backStackEntry?.let { backStackEntry ->

            val savedState = backStackEntry.savedStateHandle
            with(InitLauncher(viewModel, savedState)) { viewModel.viewModelScope.launchInit() }

            // 清除参数
            savedState.remove<String>("roomVersionId")
            // Removal comes after the launch, so later reads of this entry no longer find
            // roomVersionId, specId or name.
            savedState.remove<String>("specId")
            savedState.remove<String>("name")
        }
    }
}
