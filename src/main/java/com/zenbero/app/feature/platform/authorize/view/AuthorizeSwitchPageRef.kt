/*
 * Flips the type switch between behavior 1 and 2 and clears every tab's loaded flag, then reloads
 * only the selected tab, so other tabs refetch on their next loadTab.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel

class AuthorizeSwitchPageRef(private val receiver: AuthorizeRecordViewModel) : () -> Unit {
    override fun invoke() {
        receiver.typeSwitch.value = !receiver.typeSwitch.value
        java.util.Collections.fill(receiver.tabLoaded, false)
        receiver.loadTab(receiver.selectedTab.value)
    }
}
