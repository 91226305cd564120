/*
 * A click handler that opens the device route with the current groupIdFlow value as the id query
 * parameter; a receiver of any other type throws ClassCastException.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel

class AddDeviceClickReference(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        val vm = receiver as DeviceGroupChildrenViewModel
        vm.navigateTo("device/group/devices?id=${vm.groupIdFlow.value}")
    }
}
