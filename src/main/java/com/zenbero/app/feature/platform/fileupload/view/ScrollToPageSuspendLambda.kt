package com.zenbero.app.feature.platform.fileupload.view

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToPageSuspendLambda(
    private val pageState: PagerState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The captured index is passed to scrollToPage unchanged, with no range check here.
        pageState.scrollToPage(index)
    }
}
