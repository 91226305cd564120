package com.zenbero.app.core.component.dialog

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits one second, then decrements the countdown while it is running.
 */
class CountdownLambda(
    private val isCountingDown: Boolean,
    private val countdownSeconds: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Decrements once per call, after the delay. Cancelling during the delay leaves the count
     * unchanged.
     */
    override suspend operator fun invoke(p1: CoroutineScope) {
        if (isCountingDown) {
            delay(1000L)
            countdownSeconds.intValue = countdownSeconds.intValue - 1
        }
    }
}
