/*
 * Switches the selected tab to a pager page unless a refresh is running, loads that tab via
 * ensureLoaded, then sets that tab's checked flag from allSelectedDevicesValid().
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel

class UpdateTabByPageRef(
    private val receiver: DeviceManagementViewModel
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        if (!receiver.mutableRefreshing.value) {
            receiver.mutableSelectedTab.value = index
            receiver.ensureLoaded(index)
            receiver.checkedFlows[receiver.mutableSelectedTab.value].value =
                receiver.allSelectedDevicesValid()
        }
    }
}
