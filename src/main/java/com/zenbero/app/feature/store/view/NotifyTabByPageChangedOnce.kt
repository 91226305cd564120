/*
 * Reports pageState.currentPage through onTabByPageChanged; while isAnimatingTabChange is true the
 * call is skipped entirely.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.pager.PagerState

private suspend fun NotifyTabByPageChangedOnce(
    pageState: PagerState,
    onTabByPageChanged: (Int) -> Unit,
    isAnimatingTabChange: Boolean
) {
    if (!isAnimatingTabChange) onTabByPageChanged(pageState.currentPage)
}
