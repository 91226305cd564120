package com.zenbero.app.feature.device.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel
import android.widget.Toast

/**
 * Dispatches on caseIndex: 0 renames the selected devices, and every other index shows the same
 * toast and clears the current tab's selection.
 */
class DeviceActionHandler(
    val viewModel: DeviceManagementViewModel,
    val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // For case 0, p1 must be a String; the cast throws otherwise.
                val target = p1 as String
                // Delete mode is switched off even when nothing ends up being renamed.
                viewModel.mutableDeleteMode.value = false
                val index = viewModel.mutableSelectedTab.value
                // getOrNull makes an out-of-range tab skip the rename quietly, while the other
                // cases index directly and throw.
                val detail = viewModel.detailFlows.getOrNull(index)
                val list = viewModel.listFlows.getOrNull(index)
                if (detail != null && list != null) {
                    val selected = detail.value
                    val all = list.value

                    // Selected entries with no matching cloudDev are dropped, so numbering counts
                    // only the matched devices.
                    val ids = selected.mapNotNull { ac ->
                        all.firstOrNull { it.cloudDev == ac }?.id
                    }

                    // Each selected device gets the entered nick with a running number appended
                    for ((index2, idx) in ids.withIndex()) {
                        // Entering "Phone" for three matched devices gives "Phone-1", "Phone-2"
                        // and "Phone-3".
                        val params = mapOf("id" to idx, "nick" to "$target-${index2 + 1}")
                        // One request per device, all launched without waiting on each other; each
                        // callback gets its position and the full id list.
                        // DeviceListLambda mode 0's body (that class stays left out with its other
                        // modes): only the last device's reply reloads the selected tab.
                        NetResultHandler.collectResult(
                            viewModel.viewModelScope,
                            viewModel.pageRepository.deviceUpdateNick(params).toStateFlow(),
                            onSuccess = { if (index2 == ids.lastIndex) viewModel.loadDevices(viewModel.mutableSelectedTab.value) }
                        )
                    }
                }
            }
            1 -> {
                Toast.makeText(
                    ApiEnvConfig.appContext(),
                    "任务提交成功",
                    Toast.LENGTH_SHORT
                ).show()
                // Emptying this tab's detail flow clears its selection of cloudDev values.
                viewModel.detailFlows[viewModel.mutableSelectedTab.value].value = emptyList()
            }
            else -> {
                Toast.makeText(
                    ApiEnvConfig.appContext(),
                    "任务提交成功",
                    Toast.LENGTH_SHORT
                ).show()
                viewModel.detailFlows[viewModel.mutableSelectedTab.value].value = emptyList()
            }
        }
    }
}
