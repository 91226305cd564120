/*
 * Turns grid layout emissions into reports of visible item indices, skipping any emission whose
 * index list equals the last one stored. prevIds and isFirstRender are refs shared with the
 * caller, so they hold state across emissions.
 */
package com.zenbero.app.feature.home.view

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class GridVisibleItemsCollector(
    val prevIds: Ref.ObjectRef<List<Int>>,
    val isFirstRender: Ref.BooleanRef,
    val gridState: LazyGridState,
    val onItemsChanged: (List<Int>) -> Unit,
) : FlowCollector<Pair<LazyGridLayoutInfo, Boolean>> {
    override suspend fun emit(value: Pair<LazyGridLayoutInfo, Boolean>) {
        val lastState = value.first
        val isScrolling = value.second
        val visibleItms = lastState.visibleItemsInfo
        val currIds = visibleItms.map { it.index }
        val totalItms = visibleItms.size
        if (currIds == prevIds.element) {
            return
        }
        // The first list of two or more items is reported even mid-scroll, and after that only
        // while not scrolling. Each report reads gridState's current layoutInfo, not the emitted
        // snapshot.
        if (!isFirstRender.element && totalItms > 1) {
            isFirstRender.element = true
            val updatedIds = gridState.layoutInfo.visibleItemsInfo.map { it.index }
            prevIds.element = updatedIds
            onItemsChanged(updatedIds)
        } else if (!isScrolling && totalItms > 0) {
            val updatedIds = gridState.layoutInfo.visibleItemsInfo.map { it.index }
            prevIds.element = updatedIds
            onItemsChanged(updatedIds)
        }
    }
}
