/*
 * Calls onAnimationCompleted when isAnimatingTabChange is set and the pager is not scrolling;
 * otherwise it does nothing.
 */
package com.zenbero.app.feature.platform.fileupload.view

import androidx.compose.foundation.pager.PagerState

internal suspend fun AnimationCompletionEffect(pageState: PagerState, isAnimatingTabChange: Boolean, onAnimationCompleted: () -> Unit) {
    if (!pageState.isScrollInProgress && isAnimatingTabChange) {
        onAnimationCompleted.invoke()
    }
}
