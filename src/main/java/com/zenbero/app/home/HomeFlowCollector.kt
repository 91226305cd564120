/*
 * Suspends while collecting the shared event flow, using a collector built with the home page
 * model.
 */
package com.zenbero.app.home

import androidx.compose.foundation.text.input.internal.c_2
import com.zenbero.app.EventBus
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectHomeFlow(viewModel: HomePageModel) {
    EventBus.sharedEventFlow.collect(c_2(11, viewModel))
}
