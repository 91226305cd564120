/*
 * Passes a tab index to DeviceStoreViewModel.updateSelectedTab unchanged. Unlike the page handler,
 * it does not check isAnimating first.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel

class UpdateSelectedTabRef(private val receiver: DeviceStoreViewModel) : (Int) -> Unit
    {
        override fun invoke(tab: Int)
        {
            receiver.updateSelectedTab(tab)
        }
}
