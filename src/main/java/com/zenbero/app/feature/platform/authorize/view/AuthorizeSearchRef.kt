/*
 * Stores the new search text and clears every tab's loaded flag, then reloads only the selected
 * tab, so other tabs refetch the next time loadTab runs for them.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel

class AuthorizeSearchRef(private val receiver: AuthorizeRecordViewModel) : (String) -> Unit {
    override fun invoke(newValue: String) {
        receiver.searchValue.value = newValue
        java.util.Collections.fill(receiver.tabLoaded, false)
        receiver.loadTab(receiver.selectedTab.value)
    }
}
