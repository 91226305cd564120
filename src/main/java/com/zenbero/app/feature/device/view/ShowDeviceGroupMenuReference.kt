/*
 * Sets the view model's busyFlag to true when invoked, and does nothing else.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel

class ShowDeviceGroupMenuReference(
    private val receiver: DeviceSelectionViewModel,
) : () -> Unit {

    override fun invoke() {
        receiver.busyFlag.value = true
    }
}
