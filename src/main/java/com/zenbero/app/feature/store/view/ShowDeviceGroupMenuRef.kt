/*
 * Sets deviceGroupMenuVisible to true on every call. Nothing in this callback hides the menu
 * again.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel

class ShowDeviceGroupMenuRef(private val receiver: DeviceSelectionViewModel) : () -> Unit
    {
        override fun invoke()
        {
            receiver.deviceGroupMenuVisible.value = true
        }
}
