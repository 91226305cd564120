/*
 * Reports the pager's current page as the tab each time it changes, except while a tab change
 * animates, so pages passed during that scroll aren't fed back.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun TabPageChangeEffect(
    isAnimatingTabChange: Boolean,
    onTabByPageChanged: (Int) -> Unit,
    pageState: PagerState
) {
    LaunchedEffect(pageState.currentPage) {
        if (!isAnimatingTabChange) {
            onTabByPageChanged(pageState.currentPage)
        }
    }
}
