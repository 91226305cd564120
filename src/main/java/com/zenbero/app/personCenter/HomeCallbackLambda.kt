/*
 * Counts a Compose state down by one each second until it reaches zero or below, then sets the
 * finished flag.
 */
package com.zenbero.app.personCenter

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun HomeCallbackLambda(countdownTime: MutableState<Int>, isCountdownFinished: MutableState<Boolean>) {
    while (countdownTime.value > 0) {
        delay(1000)
        countdownTime.value--
    }
    isCountdownFinished.value = true
}
