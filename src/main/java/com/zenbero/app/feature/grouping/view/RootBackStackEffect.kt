/*
 * Given a non-null navigation back stack entry, starts a RefreshCollector over its
 * SavedStateHandle and the root view model; a null entry does nothing.
 */
package com.zenbero.app.feature.grouping.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupRootViewModel
import com.zenbero.app.feature.grouping.viewmodel.RefreshCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavBackStackEntry

suspend fun CoroutineScope.RootBackStackEffect(viewModel: DeviceGroupRootViewModel, backStackEntry: NavBackStackEntry?) {
    if (backStackEntry != null) {
        val handle = backStackEntry.savedStateHandle
        run {
            // Launched in viewModelScope rather than the receiver scope, so it lives as long as
            // the view model, not the caller.
            viewModel.viewModelScope.launch {
                RefreshCollector(handle, viewModel).run()
            }
        }
    }
}
