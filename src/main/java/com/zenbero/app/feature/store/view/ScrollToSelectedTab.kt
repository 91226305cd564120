/*
 * Animates the pager to selectedTabIndex, but only while a tab change is flagged and the pager
 * isn't already on that page.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.pager.PagerState

private suspend fun ScrollToSelectedTab(pageState: PagerState, selectedTabIndex: Int, isAnimatingTabChange: Boolean) {
    if (!isAnimatingTabChange || pageState.currentPage == selectedTabIndex) return
    pageState.animateScrollToPage(selectedTabIndex)
}
