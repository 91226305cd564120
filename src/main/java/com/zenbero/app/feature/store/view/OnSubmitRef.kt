/*
 * Builds the submit callback, which sends a renew-order request for the current search text and
 * device ids through the repository and hands a successful result to RenewViewModelCallback.
 */
package com.zenbero.app.feature.store.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.request.OrderRenewParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.store.viewmodel.DeviceRenewViewModel
import com.zenbero.app.feature.store.viewmodel.RenewViewModelCallback
import com.zenbero.app.core.net.result.toStateFlow

/**
 * toSet drops repeated ids but keeps first-seen order, so [a, b, a] becomes [a, b]. The request is
 * collected in viewModelScope, so it ends with the view model, and only onSuccess is given here.
 */
internal fun OnSubmitRef(viewModel: DeviceRenewViewModel): Function0<Unit> =
    {
        val searchText = viewModel.searchText.value
        val orderDevices: List<DeviceEntity> = viewModel.devices.value
        val deviceIds = orderDevices.map { it.id }
        NetResultHandler.collectResult(
            scope = viewModel.viewModelScope,
            flow = viewModel.repository.renewOrderCreate(OrderRenewParam(searchText, deviceIds.toSet().toList())).toStateFlow(),
            onSuccess = RenewViewModelCallback(viewModel, 1)::invoke
        )
    }
