/*
 * Passes the pager's current page to the callback, but only while the captured animating flag is
 * false, so an animated change reports nothing.
 */
package com.zenbero.app.feature.main.view

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

internal class PageChangedEffect(
    private val isAnimatingPageChange: Boolean,
    private val onPageChanged: (Int) -> Unit,
    private val pageState: PagerState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!isAnimatingPageChange) {
            onPageChanged(pageState.currentPage)
        }
    }
}
