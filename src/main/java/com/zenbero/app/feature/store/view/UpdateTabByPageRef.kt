package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel

class UpdateTabByPageRef(private val receiver: DeviceStoreViewModel) : (Int) -> Unit
    {
        override fun invoke(page: Int)
        {
            // Page changes are ignored while the tab animation is running
            if (!receiver.isAnimating.value) {
                receiver.selectedTab.value = page
                // selectedTab is updated before onTabChanged runs. Order info is refreshed only
                // when currentSpecs is not empty.
                receiver.onTabChanged(page)
                if (!receiver.currentSpecs.value.isEmpty()) {
                    receiver.refreshOrderInfo()
                }
            }
        }
}
