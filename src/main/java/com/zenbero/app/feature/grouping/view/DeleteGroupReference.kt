package com.zenbero.app.feature.grouping.view

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.net.result.toStateFlow
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenCallback
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel

class DeleteGroupReference(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        val vm = receiver as DeviceGroupChildrenViewModel
        val groupId = vm.groupIdFlow.value
        // The group with id "-2" cannot be deleted
        if (groupId == "-2") {
            Toast.makeText(ApiEnvConfig.appContext(), "该分组不能删除", Toast.LENGTH_SHORT).show()
            // The rejected path clears loadingMore itself, because no request is made and no
            // callback will run.
            vm.loadingMore.value = false
            return
        }
        val repo = vm.repository
        // The id is read from the flow again after the "-2" check; callback code 1 takes this
        // delete request's result.
        val gid = vm.groupIdFlow.value
        NetResultHandler.collectResult(
            scope = vm.viewModelScope,
            flow = repo.deviceGroupDelete(gid).toStateFlow(),
            onSuccess = DeviceGroupChildrenCallback(vm, 1)
        )
    }
}
