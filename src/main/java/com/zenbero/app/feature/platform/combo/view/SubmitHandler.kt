package com.zenbero.app.feature.platform.combo.view

import androidx.compose.runtime.x1_2
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.OrderCombParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeViewModel
import flowutils.toStateFlow

/**
 * Checks run in order and stop at the first failure: devices, then plan and room version, then
 * refreshingState. The order is sent only after all three pass.
 */
class SubmitHandler (private val viewModel: PlanUpgradeViewModel) : () -> Unit {
    override fun invoke() {
        val roomVersionId = viewModel.roomVersionIdState.value
        val specId = viewModel.specIdState.value // 套餐ID
        val deviceIds = viewModel.deviceIdsState.value

        if (deviceIds.isEmpty()) {
            x1_2.u("请选择需要升级套餐的云手机")
            return
        }

        if(specId.isEmpty() || roomVersionId.isEmpty()) {
            x1_2.u("请选择套餐")
            return
        }

        if (viewModel.refreshingState.value) {
            // 云机机到期时间不足24小时禁止下单
            x1_2.u("选择的云手机中存在不足24小时的设备")
            return
        }

        // specId, deviceIds and roomVersionId are all non-empty here.
        val orderCombParam = OrderCombParam(specId, deviceIds, roomVersionId)
        NetResultHandler.handle(
            scope = viewModel.viewModelScope,
            source = viewModel.pageRepository.orderComboUpgrade(orderCombParam).toStateFlow(),
            callback = coil.disk.b_2(5, viewModel)
        )
    }
}
