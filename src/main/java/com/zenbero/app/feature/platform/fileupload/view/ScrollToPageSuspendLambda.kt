package com.zenbero.app.feature.platform.fileupload.view

import androidx.compose.foundation.pager.s0_2
import kotlinx.coroutines.CoroutineScope

class ScrollToPageSuspendLambda(
    private val pageState: s0_2,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The captured index is passed to s0_2.g unchanged, with no range check here.
        s0_2.g(pageState, index)
    }
}
