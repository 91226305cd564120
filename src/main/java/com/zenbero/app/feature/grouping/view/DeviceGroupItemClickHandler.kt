/*
 * Handles a tap on a device group in the check screen by moving the current device into that
 * group. The result is passed to GroupCheckResultHandler with code 1.
 */
package com.zenbero.app.feature.grouping.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupCheckViewModel
import com.zenbero.app.feature.grouping.viewmodel.GroupCheckResultHandler
import com.zenbero.app.core.net.result.toStateFlow

class DeviceGroupItemClickHandler(private val receiver: Any?) : (DeviceGroup) -> kotlin.Unit {
    override fun invoke(p1: DeviceGroup) {
        val viewModel = receiver as DeviceGroupCheckViewModel
        // The single current device id is wrapped in a list because deviceInGroup takes a list of
        // ids; for example "d1" becomes ["d1"].
        val list = listOf(viewModel.deviceIdFlow.value)
        // the "-2" group is sent as an empty group id
        NetResultHandler.collectResult(
            viewModel.viewModelScope,
            viewModel.repository.deviceInGroup(list, if (p1.id == "-2") "" else p1.id).toStateFlow(),
            onSuccess = GroupCheckResultHandler(viewModel, 1)
        )
    }
}
