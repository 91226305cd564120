/*
 * Drives a once-per-second countdown: each tick waits a second, decrements `model.countdown` and
 * schedules the next tick while it stays positive.
 */
package com.zenbero.app.personCenter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownTicker(private val model: SafeCodeEditModel) {
    suspend fun tick() {
        delay(1000)
        model.countdown.value = model.countdown.value - 1
        if (model.countdown.value > 0) {
            model.viewModelScope.launch { CountdownTicker(model = model).tick() }
        }
    }
}
