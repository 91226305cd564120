package com.zenbero.app.feature.grouping.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.handle
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupCheckViewModel
import com.zenbero.app.feature.grouping.viewmodel.GroupCheckResultHandler
import extensions.toStateFlow

class CheckRefreshAction(private val receiver: Any?) : () -> kotlin.Unit {
    override fun invoke() {
        val viewModel = receiver as DeviceGroupCheckViewModel
        // busyFlow is raised before the request. This passes mode 0 to GroupCheckResultHandler,
        // where the item-click request passes 1.
        viewModel.busyFlow.value = true
        handle(
            viewModel.viewModelScope,
            viewModel.repository.getDeviceGroupList().toStateFlow(),
            callback = GroupCheckResultHandler(viewModel, 0)
        )
    }
}
