/*
 * Calls onAnimationCompleted only when the pager is idle and isAnimatingTabChange is true; a
 * scroll still in progress skips the call.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.pager.PagerState

private suspend fun AnimationCompletionEffectOnce(
    pageState: PagerState,
    isAnimatingTabChange: Boolean,
    onAnimationCompleted: () -> Unit
) {
    if (!pageState.isScrollInProgress && isAnimatingTabChange) {
        onAnimationCompleted()
    }
}
