package com.zenbero.app.feature.main.view

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中把 pageState 切换到第 index 页的 lambda。
 */
fun scrollToPageLambda(pageState: PagerState, index: Int): suspend CoroutineScope.() -> Unit = {
    pageState.scrollToPage(index)
}
