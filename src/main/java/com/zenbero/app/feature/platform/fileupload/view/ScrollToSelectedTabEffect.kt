/*
 * While isAnimatingTabChange is set, suspends to animate the pager to selectedTabIndex unless it
 * already shows that page.
 */
package com.zenbero.app.feature.platform.fileupload.view

import androidx.compose.foundation.pager.PagerState

internal suspend fun ScrollToSelectedTabEffect(isAnimatingTabChange: Boolean, pageState: PagerState, selectedTabIndex: Int) {
    if (isAnimatingTabChange && pageState.currentPage != selectedTabIndex) {
        pageState.animateScrollToPage(selectedTabIndex)
    }
}
