/*
 * Scrolls to selectedTabIndex with animation, returning early when isAnimatingTabChange is false
 * or when, say, currentPage 2 already equals index 2.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.pager.PagerState

private suspend fun ScrollToSelectedTabOnChange(
    pageState: PagerState,
    selectedTabIndex: Int,
    isAnimatingTabChange: Boolean
) {
    if (!isAnimatingTabChange || pageState.currentPage == selectedTabIndex) return
    pageState.animateScrollToPage(selectedTabIndex)
}
