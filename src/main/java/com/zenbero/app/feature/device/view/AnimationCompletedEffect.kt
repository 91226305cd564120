/*
 * The check reruns only when isScrollInProgress changes, and once on entering composition. A pager
 * already at rest with the flag set therefore triggers the callback immediately.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * 页面停止滚动且正处于 tab 切换动画时，回调 onAnimationCompleted。
 */
@Composable
fun AnimationCompletedEffect(
    pageState: PagerState,
    isAnimatingTabChange: Boolean,
    onAnimationCompleted: () -> Unit
) {
    LaunchedEffect(pageState.isScrollInProgress) {
        if (!pageState.isScrollInProgress && isAnimatingTabChange) {
            onAnimationCompleted()
        }
    }
}
