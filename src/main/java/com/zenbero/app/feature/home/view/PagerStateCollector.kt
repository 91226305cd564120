/*
 * Suspending function that builds a chain from pagerState through x0_2 and b_2.A, then calls a on
 * it with an f that holds both pagerState and setItemsInfo.
 */
package com.zenbero.app.feature.home.view

import androidx.compose.foundation.interaction.f
import androidx.compose.foundation.pager.s0_2
import androidx.compose.runtime.b_2
import androidx.lifecycle.x0_2
import kotlinx.coroutines.flow.i_2

suspend fun PagerStateCollector(pagerState: s0_2, setItemsInfo: Function1<List<Int>, Unit>) {
    i_2.g(b_2.A(x0_2(6, pagerState))).a(f(5, pagerState, setItemsInfo))
}
