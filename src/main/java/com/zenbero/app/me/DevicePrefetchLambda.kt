/*
 * Suspend block that observes the lazy list's items through snapshotFlow and passes each new value
 * to a DevicePrefetchCollector with kind 0, so further device pages load as the list nears its
 * end.
 */
package com.zenbero.app.me

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

class DevicePrefetchLambda(
    private val listState: LazyListState,
    private val viewModel: DeviceManagerModel,
    private val index: Int,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Loads are launched in the stored coroutineScope, not in the scope this block receives,
        // and collect keeps running until the coroutine is cancelled.
        snapshotFlow(LazyListItemsLambda(listState, 0))
            .collect(
                DevicePrefetchCollector(
                    owner = viewModel,
                    index = index,
                    scope = coroutineScope,
                    pagerState = pagerState,
                    kind = 0,
                ),
            )
    }
}
