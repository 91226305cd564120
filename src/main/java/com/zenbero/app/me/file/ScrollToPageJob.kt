/*
 * Launches a coroutine in the given scope that jumps the pager to a page index without animation.
 */
package com.zenbero.app.me.file

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun scrollToPageJob(coroutineScope: CoroutineScope, pagerState: PagerState, index: Int) {
                            coroutineScope.launch {
                                pagerState.scrollToPage(index)
                            }
}
