/*
 * Collects deviceGroupsFlow with a collector built from the view model, suspending the caller for
 * as long as the collection runs.
 */
package com.zenbero.app.feature.store.viewmodel

import kotlinx.coroutines.CoroutineScope

class ObserveSelectionStateBlock(private val viewModel: DeviceSelectionViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.deviceGroupsFlow.collect(androidx.compose.foundation.text.input.internal.c_2(9, viewModel))
    }
}
