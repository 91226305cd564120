/*
 * Sets selectedTab and calls loadTabData for a page index only while isTabAnimating is false;
 * otherwise the index is dropped.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel

class UpdateTabByPageRef(
    private val receiver: AuthorizeRecordViewModel,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        if (!receiver.isTabAnimating.value) {
            receiver.selectedTab.value = value
            receiver.loadTabData(value)
        }
    }
}
