/*
 * Waits half a second, then clears the renew view model's renewing flag.
 */
package com.zenbero.app.feature.store.viewmodel

import kotlinx.coroutines.delay

// 在协程中延迟500ms后重置续费状态
class ResetFlagAfterDelay(private val model: DeviceRenewViewModel) {
    suspend fun resetAfterDelay() {
        delay(500L)
        model.renewing.value = false
    }
}
