/*
 * Scrolls the pager to selectedTabIndex with animation, but only while a tab-change animation is
 * flagged and the pager is not already on that page; animateScrollToPage suspends until the scroll
 * ends.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.pager.PagerState

suspend fun TabPageScrollEffect(
    isAnimatingTabChange: Boolean,
    pageState: PagerState,
    selectedTabIndex: Int
) {
    if (!isAnimatingTabChange) {
        return
    }
    if (pageState.currentPage != selectedTabIndex) {
        pageState.animateScrollToPage(selectedTabIndex)
    }
}
