package com.zenbero.app.feature.grouping.view

import app.ui.OrderRecordModel2
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenCallback
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel
import com.bumptech.glide.d_2
import kotlin.jvm.internal.FunctionReferenceImpl

class DeleteGroupReference(viewModel: Any?) : () -> Unit, FunctionReferenceImpl(0, viewModel, DeviceGroupChildrenViewModel::class.java, "onDeleteGroup", "onDeleteGroup()V", 0) {
    override fun invoke() {
        val vm = receiver as DeviceGroupChildrenViewModel
        val groupId = vm.groupIdFlow.value
        // The group with id "-2" cannot be deleted
        if (groupId == "-2") {
            d_2.a0("该分组不能删除")
            // The rejected path clears loadingMore itself, because no request is made and no
            // callback will run.
            vm.loadingMore.value = false
            return
        }
        val repo = vm.repository
        // The id is read from the flow again after the "-2" check; callback code 1 marks errors
        // from this delete request.
        val gid = vm.groupIdFlow.value
        NetResultHandler.collectResult(
            scope = vm.viewModelScope,
            stateFlow = OrderRecordModel2.toStateFlow(repo.deviceGroupDelete(gid)),
            onError = DeviceGroupChildrenCallback(vm, 1)
        )
    }
}
