/*
 * Animates the pager to the page index given as group when invoked.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.pager.PagerState

class ScrollToGroup(private val pagerState: PagerState, private val group: Int) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(group)
    }
}
