package com.zenbero.app.feature.platform.combo.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.platform.combo.viewmodel.InitLauncher
import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeViewModel
import kotlinx.coroutines.launch
import q2.k_2

/**
 * A null back stack entry makes read() do nothing.
 */
class BackStackArgsReader (private val viewModel: PlanUpgradeViewModel, private val backStackEntry: k_2?) {
    fun read() {
        backStackEntry?.let { backStackEntry ->

            val savedState = backStackEntry.a()
            // The saved state goes to InitLauncher before the three argument keys below are
            // cleared.
            viewModel.viewModelScope.launch(block = InitLauncher(viewModel, savedState))

            // 清除参数
            savedState.remove<String>("roomVersionId")
            savedState.remove<String>("specId")
            savedState.remove<String>("name")
        }
    }
}
