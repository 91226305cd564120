/*
 * Turns two snapshot flows over a LazyGridState, read through GridStateAccessor selectors 2 and 3,
 * into pairs of layout info and a scrolling flag. combine emits a pair whenever either value
 * changes, and each pair goes to a HomeScrollEmitter. collect suspends while collection continues.
 */
package com.zenbero.app.home

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow
import com.zenbero.app.feature.home.view.GridStateAccessor
import kotlinx.coroutines.flow.combine

class HomeGridScrollCollector(
    private val gridState: LazyGridState,
    private val viewModel: HomePageModel,
) {
    suspend fun collect() {
        combine(
            snapshotFlow(GridStateAccessor(gridState, 2)),
            snapshotFlow(GridStateAccessor(gridState, 3)),
        ) { layoutInfo, isScrolling -> (layoutInfo as LazyGridLayoutInfo) to (isScrolling as Boolean) }
            .collect(HomeScrollEmitter(gridState, viewModel))
    }
}
