/*
 * Checks the plan-upgrade selection and submits the upgrade order, then opens the payment page for
 * the order that comes back. The checks run in order, devices first, then plan, then
 * refreshingState. The first one that fails shows a short toast and stops the submit.
 */
package com.zenbero.app.feature.platform.combo.view

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.OrderCombParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeViewModel
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.ApiEnvConfig

class SubmitHandler (private val viewModel: PlanUpgradeViewModel) : () -> Unit {
    override fun invoke() {
        val roomVersionId = viewModel.roomVersionIdState.value
        val specId = viewModel.specIdState.value // 套餐ID
        val deviceIds = viewModel.deviceIdsState.value

        if (deviceIds.isEmpty()) {
            Toast.makeText(ApiEnvConfig.appContext(), "请选择需要升级套餐的云手机", Toast.LENGTH_SHORT).show()
            return
        }

        // Both ids must be non-empty, so a spec with no room version gets the same toast as having
        // no plan.
        if(specId.isEmpty() || roomVersionId.isEmpty()) {
            Toast.makeText(ApiEnvConfig.appContext(), "请选择套餐", Toast.LENGTH_SHORT).show()
            return
        }

        if (viewModel.refreshingState.value) {
            // 云机机到期时间不足24小时禁止下单
            Toast.makeText(ApiEnvConfig.appContext(), "选择的云手机中存在不足24小时的设备", Toast.LENGTH_SHORT).show()
            return
        }

        val orderCombParam = OrderCombParam(specId, deviceIds, roomVersionId)
        // The request runs in viewModelScope. A success with a null order navigates nowhere, and
        // an order with id 42 opens the route PaymentOrder/42.
        NetResultHandler.collectResult(
            scope = viewModel.viewModelScope,
            flow = viewModel.pageRepository.orderComboUpgrade(orderCombParam).toStateFlow(),
            // The created order is paid on its payment page, as renewal orders are.
            onSuccess = { order -> order?.let { viewModel.navigateTo("PaymentOrder/${it.id}") } }
        )
    }
}
