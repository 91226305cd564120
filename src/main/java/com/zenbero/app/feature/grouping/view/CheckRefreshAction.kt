/*
 * Refresh callback for the group check screen. It marks the view model busy, then requests the
 * device group list and routes the result to GroupCheckResultHandler with code 0.
 */
package com.zenbero.app.feature.grouping.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupCheckViewModel
import com.zenbero.app.feature.grouping.viewmodel.GroupCheckResultHandler
import com.zenbero.app.core.net.result.toStateFlow

class CheckRefreshAction(private val receiver: Any?) : () -> kotlin.Unit {
    override fun invoke() {
        val viewModel = receiver as DeviceGroupCheckViewModel
        // Busy is set before the request starts, so it is already true while the flow is collected
        // in viewModelScope.
        viewModel.busy.value = true
        NetResultHandler.collectResult(
            viewModel.viewModelScope,
            viewModel.repository.getDeviceGroupList().toStateFlow(),
            onSuccess = GroupCheckResultHandler(viewModel, 0)
        )
    }
}
