/*
 * Suspends while collecting FlowEvents.eventFlow, calling refreshData once per emitted event
 * regardless of its value, until the flow completes or the coroutine is cancelled.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.core.utils.FlowEvents
import kotlinx.coroutines.CoroutineScope

class RefreshDataCollector(
    private val refreshData: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FlowEvents.eventFlow.collect {
            refreshData()
        }
    }
}
