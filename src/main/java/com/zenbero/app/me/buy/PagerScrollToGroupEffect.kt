package com.zenbero.app.me.buy

import androidx.compose.foundation.pager.s0_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending effect that hands the pager state and target group index to s0_2.g.
 */
class PagerScrollToGroupEffect(
    private val pagerState: s0_2,
    private val group: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The pager's static scroll helper takes the continuation explicitly and may suspend
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            s0_2.g(pagerState, group, continuation)
        }
    }
}
