/*
 * Starts copying a navigation entry's saved-state data into the replacement view model by
 * launching a collector in the view model's own scope.
 */
package com.zenbero.app.feature.platform.replace.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementDataCollector
import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavBackStackEntry

suspend fun CoroutineScope.BackStackEntryLaunch(viewModel: ReplacementViewModel, backStackEntry: NavBackStackEntry?) {
    // A null entry or handle launches nothing; the receiver scope is unused, so the job belongs to
    // the view model, not the caller.
    backStackEntry?.savedStateHandle?.let { handle ->
        viewModel.viewModelScope.launch {
            ReplacementDataCollector(handle, viewModel).collectData()
        }
    }
}
