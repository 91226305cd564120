/*
 * Suspending effect body that connects saved-state results on this screen's back stack entry to
 * the personal center view model by running RefreshStateCollector.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel
import com.zenbero.app.feature.personal.viewmodel.RefreshStateCollector
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavBackStackEntry

internal suspend fun CoroutineScope.PersonalCenterInitLambda(vm: PersonalCenterViewModel, backStackEntry: NavBackStackEntry?) {
    // If the entry or its handle is null, nothing is collected, so results sent back to this
    // screen, such as refresh=true, are not observed.
    if (backStackEntry != null) {
        val savedStateHandle = backStackEntry.savedStateHandle
        if (savedStateHandle != null) {
            // Collected in this effect's coroutine, so it ends when the screen leaves composition.
            RefreshStateCollector(savedStateHandle, vm).invoke()
        }
    }
}
