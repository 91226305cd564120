/*
 * Animates the pager to the selected tab only when a tab change is flagged and the pager sits on
 * another page.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.pager.PagerState

suspend fun TabChangeEffect(
    isAnimatingTabChange: Boolean,
    pageState: PagerState,
    selectedTabIndex: Int,
) {
    if (isAnimatingTabChange && pageState.currentPage != selectedTabIndex) {
        pageState.animateScrollToPage(selectedTabIndex)
    }
}
