/*
 * Calls onAnimationCompleted only when, at call time, the pager is not scrolling and a tab
 * animation is flagged; it never suspends.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.pager.PagerState

/**
 * 页面停止滚动且正处于切换动画时触发回调
 */
suspend fun TabAnimationWatcher(
    pageState: PagerState,
    isAnimatingTabChange: Boolean,
    onAnimationCompleted: () -> Unit
) {
    if (!pageState.isScrollInProgress && isAnimatingTabChange) {
        onAnimationCompleted()
    }
}
