/*
 * Reports the pager's current page through onTabByPageChanged unless a tab-driven animation is
 * flagged, so pages passed during that scroll are not reported.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.pager.PagerState

suspend fun TabChangeNotifyEffect(
    isAnimatingTabChange: Boolean,
    onTabByPageChanged: (Int) -> Unit,
    pageState: PagerState
) {
    if (isAnimatingTabChange) {
        return
    }
    onTabByPageChanged(pageState.currentPage)
}
