/*
 * Shows either a staggered grid or a list, both with pull-to-refresh, and cross-fades between them
 * whenever isGridLayout changes. The same pullState, onRefresh and emptyContent go to whichever
 * layout is shown. Only the grid gets the caller's gridState, so it can keep its scroll position
 * across switches; the list call passes null in that slot.
 */
package com.zenbero.app.core.ui.refresh

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import loadstate.LoadState
import refreshlayout.RefreshLayout
import refreshlayout.StaggeredRefreshLayout

/**
 * 布局模式切换：在网格与列表之间带动画切换。
 */
@Composable
internal fun LayoutSwitchContent(
    isGridLayout: Boolean,
    gridState: LazyStaggeredGridState,
    pullState: LoadState,
    onRefresh: () -> Unit,
    emptyContent: @Composable () -> Unit,
    gridContent: LazyStaggeredGridScope.() -> Unit,
    listContent: LazyListScope.() -> Unit,
) {
    // Both fades last 200 ms and run together, so the old layout fades out while the new one fades
    // in.
    AnimatedContent(
        targetState = isGridLayout,
        transitionSpec = {
            fadeIn(animationSpec = tween(200)) togetherWith
                fadeOut(animationSpec = tween(200))
        },
        label = "layout_switch_animation",
    ) { isGrid ->
        if (isGrid) {
            StaggeredRefreshLayout(gridState, pullState, onRefresh, emptyContent, gridContent)
        } else {
            RefreshLayout(null, pullState, onRefresh, emptyContent, listContent)
        }
    }
}
