/*
 * Watches the lazy list through a snapshot flow and hands each emitted value to a prefetch
 * collector, together with the view model, page index, scope and pager.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import com.zenbero.app.me.DevicePrefetchCollector
import com.zenbero.app.me.LazyListItemsLambda
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun CollectListScrollSection(
    listState: LazyListState,
    viewModel: OrderRecordModel,
    index: Int,
    coroutineScope: CoroutineScope,
    pagerState: PagerState
) {
    // Keyed on listState, so a new list state restarts the collection, but a change to index or
    // pagerState alone does not.
    LaunchedEffect(listState) {
        snapshotFlow(LazyListItemsLambda(listState, 1))
            .collect(DevicePrefetchCollector(viewModel, index, coroutineScope, pagerState, 1))
    }
}
