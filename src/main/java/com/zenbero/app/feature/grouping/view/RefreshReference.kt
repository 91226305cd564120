/*
 * Sets deleting to true and then calls loadDevices, so the flag is already set when loading
 * starts.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel

class RefreshReference(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        val vm = receiver as DeviceGroupChildrenViewModel
        vm.deleting.value = true
        vm.loadDevices()
    }
}
