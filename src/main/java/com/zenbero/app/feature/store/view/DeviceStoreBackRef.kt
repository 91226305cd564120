/*
 * Turns DeviceStoreViewModel.onBackClick into a () -> Unit callback so that back presses reach the
 * view model.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel

class DeviceStoreBackRef(private val receiver: DeviceStoreViewModel) : () -> Unit
    {
        override fun invoke()
        {
            receiver.onBackClick()
        }
}
