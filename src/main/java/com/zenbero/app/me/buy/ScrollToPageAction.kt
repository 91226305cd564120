/*
 * Holds a pager and target index so a coroutine can jump there instantly, without animation.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.pager.PagerState

class ScrollToPageAction(val pagerState: PagerState,val index:Int) {
     suspend fun scroll() {
        pagerState.scrollToPage(index)
    }

}
