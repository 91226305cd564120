/*
 * Passes the requested visibility and the view model's deviceSortMenuVisible state to x1_2.x when
 * called, with null as the last argument.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.runtime.x1_2
import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel

class UpdateDeviceSortMenuRef(private val receiver: DeviceSelectionViewModel) : (Boolean) -> Unit
    {
        override fun invoke(visible: Boolean)
        {
            x1_2.x(visible, receiver.deviceSortMenuVisible, null)
        }
}
