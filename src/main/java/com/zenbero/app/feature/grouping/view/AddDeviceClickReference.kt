package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class AddDeviceClickReference(viewModel: Any?) : () -> Unit, FunctionReferenceImpl(0, viewModel, DeviceGroupChildrenViewModel::class.java, "onAddDeviceClick", "onAddDeviceClick()V", 0) {
    override fun invoke() {
        val vm = receiver as DeviceGroupChildrenViewModel
        // The group id is read at click time, not when the reference is built, so the route
        // follows later id changes.
        vm.navigateTo("device/group/devices?id=${vm.groupIdFlow.value}")
    }
}
