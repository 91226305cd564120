/*
 * Feeds a LazyGridState's changes into GridVisibleItemsCollector. Two snapshotFlows are built over
 * the grid with GridStateAccessor selectors 0 and 1. Once both have produced a value, each change
 * to either yields a pair of layout info and a Boolean, which is passed to the collector.
 */
package com.zenbero.app.feature.home.view

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlin.jvm.internal.Ref

object GridItemsInfoCollector {
    suspend fun CoroutineScope.collect(
        gridState: LazyGridState,
        setItemsInfo: (List<Int>) -> Unit,
    ) {
        // Starts false, and the collector flips it after its first report of two or more items.
        val isFirstRender = Ref.BooleanRef()
        val prevIds = Ref.ObjectRef<List<Int>>()
        prevIds.element = emptyList()

        val scrollFlow = snapshotFlow(GridStateAccessor(gridState, 0))
        val animFlow = snapshotFlow(GridStateAccessor(gridState, 1))

        val collector =
            GridVisibleItemsCollector(
                prevIds = prevIds,
                isFirstRender = isFirstRender,
                gridState = gridState,
                onItemsChanged = setItemsInfo,
            )
        combine(scrollFlow, animFlow) { layoutInfo, isScrolling ->
            (layoutInfo as LazyGridLayoutInfo) to (isScrolling as Boolean)
        }.collect(collector)
    }
}
