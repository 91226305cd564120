/*
 * Takes a new group name from the UI and, unless the current group id is "-2", sends it with that
 * id as an edit request. The result of that request goes to DeviceGroupChildrenCallback with code
 * 2.
 */
package com.zenbero.app.feature.grouping.view

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenCallback
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel
import com.zenbero.app.core.net.result.toStateFlow

class ChildrenEditGroupAction(private val receiver: Any?) : (String) -> kotlin.Unit {
    override fun invoke(p1: String) {
        // The cast throws if receiver is null or is not a DeviceGroupChildrenViewModel.
        val viewModel = receiver as DeviceGroupChildrenViewModel
        val groupId = viewModel.groupIdFlow
        // the "-2" group cannot be renamed
        if (groupId.value == "-2") {
            // For the "-2" group no request is sent; a short toast is shown instead, and selecting
            // is cleared.
            Toast.makeText(ApiEnvConfig.appContext(), "该分组名称不能修改", Toast.LENGTH_SHORT).show()
            viewModel.selecting.value = false
        } else {
            // The name p1 is passed as-is, and the request runs in viewModelScope, so it is
            // cancelled along with the view model.
            NetResultHandler.collectResult(
                viewModel.viewModelScope,
                viewModel.repository.deviceGroupEdit(groupId.value, p1).toStateFlow(),
                onSuccess = DeviceGroupChildrenCallback(viewModel, 2)
            )
        }
    }
}
