/*
 * Clears the view model's isAnimating flag when called, which lets page changes select tabs again.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel

class NotifyAnimationCompletedRef(private val receiver: DeviceStoreViewModel) : () -> Unit
    {
        override fun invoke()
        {
            receiver.isAnimating.value = false
        }
}
