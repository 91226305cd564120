package com.zenbero.app.feature.grouping.view

import androidx.lifecycle.viewModelScope
import app.ui.OrderRecordModel2
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.grouping.viewmodel.DeviceCheckLoadCallback
import com.zenbero.app.feature.grouping.viewmodel.DeviceCheckViewModel
import com.bumptech.glide.d_2
import kotlin.jvm.internal.FunctionReferenceImpl

class SubmitReference(viewModel: Any?) : () -> Unit, FunctionReferenceImpl(0, viewModel, DeviceCheckViewModel::class.java, "onSubmit", "onSubmit()V", 0) {
    override fun invoke() {
        val vm = receiver as DeviceCheckViewModel
        val repo = vm.repository
        // deviceIdFlow supplies the group id that is compared with "-2" and passed to
        // deviceInGroup.
        val gid = vm.deviceIdFlow
        val ids = vm.checkedIds
        // An empty selection stops here, so neither repository call is ever made without ids.
        if (ids.value.isEmpty()) {
            d_2.a0("请选择设备")
            return
        }
        // Group "-2" removes the selected devices from their group instead of moving them
        if (gid.value == "-2") {
            // Errors from removal use callback code 1.
            NetResultHandler.collectResult(
                scope = vm.viewModelScope,
                stateFlow = OrderRecordModel2.toStateFlow(repo.removeFromGroup(ids.value)),
                onError = DeviceCheckLoadCallback(vm, 1)
            )
        } else {
            // Errors from the move into group gid use callback code 2, so one callback class can
            // tell the two requests apart.
            NetResultHandler.collectResult(
                scope = vm.viewModelScope,
                stateFlow = OrderRecordModel2.toStateFlow(repo.deviceInGroup(ids.value, gid.value)),
                onError = DeviceCheckLoadCallback(vm, 2)
            )
        }
    }
}
