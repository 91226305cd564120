/*
 * Switches to a chosen tab. If the index differs from selectedTab, it stores the index, raises
 * isTabAnimating and calls loadTabData; choosing the current tab does nothing.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel

class UpdateSelectedTabRef(
    private val receiver: AuthorizeRecordViewModel,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val selectedTab = receiver.selectedTab
        if (selectedTab.value != value) {
            selectedTab.value = value
            // Page changes are ignored until the tab switch animation completes
            receiver.isTabAnimating.value = true
            receiver.loadTabData(value)
        }
    }
}
