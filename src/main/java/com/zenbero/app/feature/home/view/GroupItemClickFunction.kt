/*
 * Handles a tap on the group at a list position. Logged-out users go to the login route, while
 * logged-in users either open the group page or make that group the selected one, store its id and
 * reload devices.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.core.utils.MmkvStore
import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class GroupItemClickFunction(
    private val receiver: HomeViewModel
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (receiver.appState.loggedIn.value) {
            (receiver.groupListState.value as Iterable<Any?>).forEachIndexed { groupIndex, item ->
                val group = item as DeviceGroup
                // An index outside the list matches no item, and the tap does nothing.
                if (groupIndex == index) {
                    // Group id "-10000" opens the device group page instead of selecting a group
                    if (group.id == "-10000") {
                        receiver.navigateTo("device/group")
                    } else {
                        receiver.loginCheckingState.value = true
                        // The label is the nick plus the count, e.g. "Office" with 3 devices gives
                        // "Office(3)".
                        receiver.groupNameState.value = "${group.nick}(${group.deviceCount})"
                        receiver.selectedGroupId = group.id
                        MmkvStore.putString(
                            "selectDeviceGroupIdKey",
                            receiver.selectedGroupId
                        )
                        receiver.refreshDeviceList()
                    }
                }
            }
        } else {
            receiver.navigateTo("auth/login")
        }
    }
}
