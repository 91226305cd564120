/*
 * Reports the end of an animated page change: when the pager is no longer scrolling and the
 * captured animating flag is true, it calls the completion callback.
 */
package com.zenbero.app.feature.main.view

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

internal class AnimationCompletedEffect(
    private val pageState: PagerState,
    private val isAnimatingPageChange: Boolean,
    private val onAnimationCompleted: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!pageState.isScrollInProgress && isAnimatingPageChange) {
            onAnimationCompleted()
        }
    }
}
