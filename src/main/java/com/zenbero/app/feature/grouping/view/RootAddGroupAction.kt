/*
 * Callback that takes a new group name and asks the repository to add a group with it. It collects
 * the result in viewModelScope and routes success to GroupRootResultHandler with code 1.
 */
package com.zenbero.app.feature.grouping.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupRootViewModel
import com.zenbero.app.feature.grouping.viewmodel.GroupRootResultHandler
import com.zenbero.app.core.net.result.toStateFlow

class RootAddGroupAction(private val receiver: Any?) : (String) -> kotlin.Unit {
    override fun invoke(p1: String) {
        // The cast throws if receiver is null or is not a DeviceGroupRootViewModel.
        val viewModel = receiver as DeviceGroupRootViewModel
        NetResultHandler.collectResult(
            viewModel.viewModelScope,
            viewModel.repository.deviceGroupAdd(p1).toStateFlow(),
            onSuccess = GroupRootResultHandler(viewModel, 1)
        )
    }
}
