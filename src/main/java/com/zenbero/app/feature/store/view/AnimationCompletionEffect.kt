/*
 * Calls onAnimationCompleted when the pager has stopped scrolling and a tab-change animation is
 * still flagged as running.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.pager.PagerState

private suspend fun AnimationCompletionEffect(
    pageState: PagerState,
    isAnimatingTabChange: Boolean,
    onAnimationCompleted: () -> Unit
) {
    if (!pageState.isScrollInProgress && isAnimatingTabChange) {
        onAnimationCompleted()
    }
}
