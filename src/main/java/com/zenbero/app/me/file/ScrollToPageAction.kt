/*
 * Jumps the pager to page at once, without animation; needs a coroutine.
 */
package com.zenbero.app.me.file

import androidx.compose.foundation.pager.PagerState

/**
 * @Description ScrollToPageAction
 */
// 滚动到指定页面
suspend fun ScrollToPageAction(pagerState: PagerState, page: Int){
    pagerState.scrollToPage(page)
}
