package com.zenbero.app.feature.personal.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel
import com.zenbero.app.feature.personal.viewmodel.RefreshStateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavBackStackEntry

internal suspend fun CoroutineScope.PersonalCenterInitLambda(vm: PersonalCenterViewModel, backStackEntry: NavBackStackEntry?) {
    // Collection starts only when both the entry and its saved state handle exist; otherwise
    // nothing happens.
    if (backStackEntry != null) {
        val savedStateHandle = backStackEntry.savedStateHandle
        if (savedStateHandle != null) {
            // Launched in viewModelScope, so it lives as long as the view model, not this
            // coroutine.
            vm.viewModelScope.launch { RefreshStateCollector(savedStateHandle, vm).invoke() }
        }
    }
}
