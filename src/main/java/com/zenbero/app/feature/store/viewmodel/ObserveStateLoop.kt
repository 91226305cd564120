/*
 * Collects the view model's groupsFlow for the caller's lifetime, handing each emitted value to
 * c_2 built from 10 and the view model.
 */
package com.zenbero.app.feature.store.viewmodel

import androidx.compose.foundation.text.input.internal.c_2
import kotlinx.coroutines.CoroutineScope

class ObserveStateLoop(private val viewModel: DeviceStoreViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting a state flow never completes normally
        viewModel.groupsFlow.collect(c_2(10, viewModel))
    }
}
