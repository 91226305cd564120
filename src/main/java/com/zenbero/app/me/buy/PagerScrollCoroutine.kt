/*
 * Suspend step that calls g on the pager state with the index fixed at construction.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.pager.s0_2
import kotlinx.coroutines.CoroutineScope

internal class PagerScrollCoroutine(private val pagerState: s0_2, private val index: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        pagerState.g(index)
    }
}
