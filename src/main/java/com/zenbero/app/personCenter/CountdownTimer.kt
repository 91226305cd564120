/*
 * Counts the model's countdown down by one after each second, relaunching itself in the model's
 * viewModelScope while the value stays above zero.
 */
package com.zenbero.app.personCenter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownTimer(private val model: MobileCodeEditPasswordModel) {
    suspend fun run() {
        delay(1000)
        model.countdown.value--
        if (model.countdown.value > 0) {
            model.viewModelScope.launch {
                CountdownTimer(model).run()
            }
        }
    }
}
