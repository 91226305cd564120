/*
 * Waits one second, then decrements the shared countdown; returns at once when counting is off.
 */
package com.zenbero.app.personCenter

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun countdownTicker2(
    isCountingDown: Boolean,
    countdownSeconds: MutableState<Int>,
) {
    if (!isCountingDown) return
    delay(1000)
    countdownSeconds.value--
}
