/*
 * Lowers the model's countdown by one each second, relaunching itself in the view model's scope
 * while above zero.
 */
package com.zenbero.app.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun countdownTick(model: BindPhoneModel) {
    delay(1000) // 每秒延迟
    model.countdown.value -= 1
    if (model.countdown.value > 0) {
        model.viewModelScope.launch {
            countdownTick(model = model)
        }
    }
}
