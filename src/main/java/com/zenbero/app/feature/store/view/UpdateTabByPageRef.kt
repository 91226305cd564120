package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel

class UpdateTabByPageRef(private val receiver: DeviceStoreViewModel) : (Int) -> Unit
    {
        override fun invoke(page: Int)
        {
            // Page changes are ignored while the tab animation is running
            if (!receiver.isAnimating.value) {
                // onTabSelected sets the tab, loads its packages once and refreshes the total.
                receiver.onTabSelected(page)
            }
        }
}
