/*
 * When isAnimatingTabChange turns true, jumps the pager to selectedTabIndex without animation. The
 * effect is keyed only on that flag, so index changes alone don't rerun it.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun TabScrollEffect(
    isAnimatingTabChange: Boolean,
    pageState: PagerState,
    selectedTabIndex: Int
) {
    LaunchedEffect(isAnimatingTabChange) {
        if (isAnimatingTabChange && pageState.currentPage != selectedTabIndex) {
            pageState.scrollToPage(selectedTabIndex)
        }
    }
}
