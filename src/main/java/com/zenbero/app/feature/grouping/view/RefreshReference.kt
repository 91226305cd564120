package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class RefreshReference(viewModel: Any?) : () -> Unit, FunctionReferenceImpl(0, viewModel, DeviceGroupChildrenViewModel::class.java, "onRefresh", "onRefresh()V", 0) {
    override fun invoke() {
        val vm = receiver as DeviceGroupChildrenViewModel
        // The flag is set before loadDevices runs, so it is already true when loading starts.
        vm.deleting.value = true
        vm.loadDevices()
    }
}
