/*
 * Reports the pager's current page through onTabByPageChanged, but only while no tab-change
 * animation is flagged.
 */
package com.zenbero.app.feature.platform.fileupload.view

import androidx.compose.foundation.pager.PagerState

internal suspend fun TabPageChangeEffect(isAnimatingTabChange: Boolean, onTabByPageChanged: (Int) -> Unit, pageState: PagerState) {
    if (!isAnimatingTabChange) {
        onTabByPageChanged.invoke(pageState.currentPage)
    }
}
