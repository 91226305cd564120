/*
 * Suspending job that passes its stored pager state and target index to s0_2.g when invoked.
 */
package com.zenbero.app.me.change

import androidx.compose.foundation.pager.s0_2
import kotlinx.coroutines.d0_2

class ScrollToPageJob(
    private val pagerState: s0_2,
    private val index: Int,
) : suspend (d0_2) -> Unit {

    override suspend fun invoke(scope: d0_2) {
        s0_2.g(pagerState, index)
    }
}
