/*
 * Sets the selection view model's loadingFlag to false on invoke; a receiver of another type fails
 * the cast.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel

// Bound reference to DeviceSelectionViewModel.notifyAnimationCompleted
class SelectionAnimationAction(private val receiver: Any?) : () -> Unit {

    override fun invoke() {
        val loadingFlag = (receiver as DeviceSelectionViewModel).loadingFlag
        loadingFlag.value = false
    }
}
