/*
 * Turns DeviceSelectionViewModel.navigateBack into a plain () -> Unit callback for views that take
 * a back handler.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel

class DeviceSelectionBackRef(private val receiver: DeviceSelectionViewModel) : () -> Unit
    {
        override fun invoke()
        {
            receiver.navigateBack()
        }
}
