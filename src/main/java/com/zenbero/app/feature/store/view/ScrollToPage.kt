/*
 * Animates the pager to targetTabIndex and suspends until the scroll animation finishes or is
 * cancelled.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.pager.PagerState

private suspend fun ScrollToPage(pageState: PagerState, targetTabIndex: Int) {
    pageState.animateScrollToPage(targetTabIndex)
}
