/*
 * Suspends for one second, then lowers the model's tabIndex by one, so each call is a single tick.
 */
package com.zenbero.app.login

import kotlinx.coroutines.delay

suspend fun CountdownTickCoroutine(model: LoginPageModel) {
    delay(1000)
    model.tabIndex.value = model.tabIndex.value - 1
}
