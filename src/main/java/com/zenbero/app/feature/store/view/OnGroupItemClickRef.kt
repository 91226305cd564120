/*
 * Handles a tap at a list position: a logged-in user gets the group at that position selected, and
 * anyone else is sent to the login route.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel

class OnGroupItemClickRef(private val receiver: DeviceSelectionViewModel) : (Int) -> Unit
    {
        override fun invoke(position: Int)
        {
            if (receiver.userSession.isLoggedIn.value) {
                // A position out of range matches no index, so nothing is selected or refreshed,
                // and the login redirect is still skipped.
                receiver.deviceGroups.value.forEachIndexed { index, group ->
                    if (index == position) {
                        receiver.groupSelection.select(group.id)
                        receiver.refreshDevices()
                    }
                }
                return
            }
            receiver.navigate("auth/login")
        }
}
