package com.zenbero.app.feature.grouping.view

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.grouping.viewmodel.DeviceCheckLoadCallback
import com.zenbero.app.feature.grouping.viewmodel.DeviceCheckViewModel

class SubmitReference(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        val vm = receiver as DeviceCheckViewModel
        val repo = vm.repository
        // deviceIdFlow supplies the group id that is compared with "-2" and passed to
        // deviceInGroup.
        val gid = vm.deviceIdFlow
        val ids = vm.checkedIds
        // An empty selection stops here, so neither repository call is ever made without ids.
        if (ids.value.isEmpty()) {
            Toast.makeText(ApiEnvConfig.appContext(), "请选择设备", Toast.LENGTH_SHORT).show()
            return
        }
        // Group "-2" removes the selected devices from their group instead of moving them
        if (gid.value == "-2") {
            // The removal's result goes to callback code 1.
            NetResultHandler.collectResult(
                scope = vm.viewModelScope,
                flow = repo.removeFromGroup(ids.value).toStateFlow(),
                onSuccess = DeviceCheckLoadCallback(vm, 1)
            )
        } else {
            // The move into group gid reports to callback code 2, so one callback class can tell
            // the two requests apart.
            NetResultHandler.collectResult(
                scope = vm.viewModelScope,
                flow = repo.deviceInGroup(ids.value, gid.value).toStateFlow(),
                onSuccess = DeviceCheckLoadCallback(vm, 2)
            )
        }
    }
}
