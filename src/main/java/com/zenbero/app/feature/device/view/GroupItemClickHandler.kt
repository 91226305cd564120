/*
 * Handles a tap on a group row by index. For a logged-in user, the group at that position sets
 * startTime to its id and reloads the device list; otherwise navigation goes to auth/login. An
 * out-of-range index changes nothing.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel

class GroupItemClickHandler(private val receiver: Any?) :
    (Int) -> Unit {

    override fun invoke(index: Int) {
        val viewModel = receiver as DeviceSelectionViewModel
        if (viewModel.appState.loggedIn.value) {
            viewModel.entitiesFlow.value.forEachIndexed { position, group: DeviceGroup ->
                if (position == index) {
                    viewModel.startTime.value = group.id
                    viewModel.loadDeviceList()
                }
            }
            return
        }
        viewModel.navigateTo("auth/login")
    }
}
