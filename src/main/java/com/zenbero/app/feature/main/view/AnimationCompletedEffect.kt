package com.zenbero.app.feature.main.view

import androidx.compose.foundation.pager.s0_2

import kotlinx.coroutines.CoroutineScope

internal class AnimationCompletedEffect(
    private val pageState: s0_2,
    private val isAnimatingPageChange: Boolean,
    private val onAnimationCompleted: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Fires only while the flag is still set, so the completion is reported only during an
        // animated change.
        if (!pageState.j.a() && isAnimatingPageChange) {
            onAnimationCompleted()
        }
    }
}
