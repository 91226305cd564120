/*
 * Suspend block that calls PagerState.g with the held pager state and index, ignoring the scope it
 * receives.
 */
package com.zenbero.app.me

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToPageLambda(
    private val pagerState: PagerState,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        PagerState.g(pagerState, index)
    }
}
