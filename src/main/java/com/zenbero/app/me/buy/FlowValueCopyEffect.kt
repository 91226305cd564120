/*
 * Coroutine effect that reads the flow's current value and passes it back to the same state
 * through k.
 */
package com.zenbero.app.me.buy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.p1
import kotlinx.coroutines.flow.t0_2

class FlowValueCopyEffect(
    private val flow: t0_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val state = flow as p1
        state.k(state.getValue())
    }
}
