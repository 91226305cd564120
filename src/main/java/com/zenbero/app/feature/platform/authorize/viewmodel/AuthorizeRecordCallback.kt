package com.zenbero.app.feature.platform.authorize.viewmodel

import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import uistate.DeviceStatus
import uistate.EmptyState
import uistate.LoadedState

/**
 * Applies a record page to the tab at [index] (kind 0, as ModelSelectionHandler kind 0 does):
 * stores the rows, ends the refresh, sets the tab idle and shows rows or the empty state.
 */
class AuthorizeRecordCallback(
    private val viewModel: AuthorizeRecordViewModel,
    private val index: Int,
    private val kind: Int,
) : (List<AuthorizeDeviceEntity>?) -> Unit {

    override fun invoke(data: List<AuthorizeDeviceEntity>?) {
        // A null data field is treated as an empty page and ends in EmptyState.
        val list = data.orEmpty()
        viewModel.tabRecords[index].value = list
        viewModel.tabRefreshing[index].value = false
        viewModel.tabStatuses[index].value = DeviceStatus.IDLE
        viewModel.tabLoadings[index].value = if (list.isEmpty()) EmptyState else LoadedState
    }
}
