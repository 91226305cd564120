package com.zenbero.app.feature.device.view

import androidx.compose.foundation.pager.PagerState

// Reports the current page unless a tab change animation is running
suspend fun TabPageChangeEffect2(
    isAnimatingTabChange: Boolean,
    onTabByPageChanged: (Int) -> Unit,
    pageState: PagerState,
) {
    // Pages passed during a tab animation are not reported as tab selections.
    if (!isAnimatingTabChange) onTabByPageChanged.invoke(pageState.currentPage)
}
