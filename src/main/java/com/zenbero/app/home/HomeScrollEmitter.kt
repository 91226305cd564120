/*
 * Receives the layout and scrolling pairs built by HomeGridScrollCollector and triggers model
 * updates through logVisibleItems, using HomeActionHandler kinds 1 and 2.
 */
package com.zenbero.app.home

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.flow.FlowCollector

class HomeScrollEmitter(
    private val gridState: LazyGridState,
    private val viewModel: HomePageModel,
) : FlowCollector<Pair<LazyGridLayoutInfo, Boolean>> {
    /**
     * Set the first time more than one item is visible, so the kind 1 update fires at most once
     * for each emitter instance.
     */
    private var hasReachedMin = false

    override suspend fun emit(pair: Pair<LazyGridLayoutInfo, Boolean>) {
        val visibleCount = pair.first.visibleItemsInfo.size
        val isScrolling = pair.second

        if (!hasReachedMin && visibleCount > 1) {
            hasReachedMin = true
            logVisibleItems(gridState, HomeActionHandler(viewModel, 1))
            println("首次渲染可见item>1，触发更新")
        }
        // Runs on every idle emission with visible items, including the one that set
        // hasReachedMin, so both updates can fire on the same emission.
        if (!isScrolling && visibleCount > 0) {
            logVisibleItems(gridState, HomeActionHandler(viewModel, 2))
            println("滚动停止，触发更新")
        }
    }
}
