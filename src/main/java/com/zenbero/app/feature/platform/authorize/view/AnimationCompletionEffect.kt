/*
 * Calls onAnimationCompleted once the pager has stopped scrolling while a tab-change animation is
 * flagged, and does nothing while a scroll is still in progress.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.pager.PagerState

suspend fun AnimationCompletionEffect(
    pageState: PagerState,
    isAnimatingTabChange: Boolean,
    onAnimationCompleted: () -> Unit
) {
    if (pageState.isScrollInProgress) {
        return
    }
    if (isAnimatingTabChange) {
        onAnimationCompleted()
    }
}
