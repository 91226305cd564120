/*
 * Sends the store view model to the NewUserPurchase destination each time the experience action is
 * clicked.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel

class OnExperienceClickRef(private val receiver: DeviceStoreViewModel) : () -> Unit
    {
        override fun invoke()
        {
            receiver.navigateTo("NewUserPurchase")
        }
}
