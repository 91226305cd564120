/*
 * Sets the view model's busyFlag to false when invoked; the receiver must be a
 * DeviceSelectionViewModel, or the cast throws.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel

// Bound reference to DeviceSelectionViewModel.hideDeviceGroupMenu
class HideDeviceGroupMenuFunction(private val receiver: Any?) : () -> Unit {
    override fun invoke() { (receiver as DeviceSelectionViewModel).busyFlag.value = false }
}
