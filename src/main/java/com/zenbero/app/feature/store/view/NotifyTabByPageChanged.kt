/*
 * Passes the pager's current page to onTabByPageChanged unless isAnimatingTabChange is true, in
 * which case nothing is reported.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.pager.PagerState

private suspend fun NotifyTabByPageChanged(
    pageState: PagerState,
    onTabByPageChanged: (Int) -> Unit,
    isAnimatingTabChange: Boolean
) {
    if (!isAnimatingTabChange) onTabByPageChanged(pageState.currentPage)
}
