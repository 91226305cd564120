/*
 * Suspending job that wraps a LazyListItemsLambda of kind 2 over the list state through b_2.A. It
 * then hands that result's a a DevicePrefetchCollector of kind 2, which carries the model, index,
 * coroutine scope and pager state, and suspends for as long as that call does.
 */
package com.zenbero.app.me.change

import androidx.compose.foundation.lazy.k0_2
import androidx.compose.foundation.pager.s0_2
import com.zenbero.app.me.DevicePrefetchCollector
import com.zenbero.app.me.LazyListItemsLambda
import kotlinx.coroutines.d0_2

class ScrollToIndexCollectJob(
    private val listState: k0_2,
    private val viewModel: AuthorizationRecordModel,
    private val index: Int,
    private val coroutineScope: d0_2,
    private val pagerState: s0_2,
) : suspend (d0_2) -> Unit {

    override suspend fun invoke(scope: d0_2) {
        val visibleIndices = androidx.compose.runtime.b_2.A(LazyListItemsLambda(listState, 2))
        val collector = DevicePrefetchCollector(viewModel, index, coroutineScope, pagerState, 2)
        visibleIndices.a(collector)
    }
}
