/*
 * Composable effect that, for each current pager page, turns reads of listState into a snapshot
 * flow and passes every emitted value to a DevicePrefetchCollector.
 */
package com.zenbero.app.me.file

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import com.zenbero.app.me.DevicePrefetchCollector
import com.zenbero.app.me.LazyListItemsLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Observes the list state as a snapshot flow and hands each value to the page collector.
 */
@Composable
fun PushFileListObserveEffect(
    listState: LazyListState,
    viewModel: PushFileSelectDeviceModel,
    index: Int,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
) {
    // Keyed on the current page, so a page change cancels the running collection and starts a
    // fresh one.
    LaunchedEffect(pagerState.currentPage) {
        snapshotFlow(LazyListItemsLambda(listState, 3))
            .collect(DevicePrefetchCollector(viewModel, index, coroutineScope, pagerState, 3))
    }
}
