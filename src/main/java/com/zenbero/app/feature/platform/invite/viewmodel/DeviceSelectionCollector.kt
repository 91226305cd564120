/*
 * Turns each emitted list of selected devices into the renew view model's selection state: the
 * device ids, a newline-joined nickname summary and a has-selection flag. It then sets allSelected
 * from the id list, and that write is what triggers the view model's submit check.
 */
package com.zenbero.app.feature.platform.invite.viewmodel

import android.util.Log
import com.zenbero.app.core.model.entity.DeviceEntity
import kotlinx.coroutines.flow.FlowCollector

class DeviceSelectionCollector(private val viewModel: InvitationRenewViewModel)
    : FlowCollector<List<DeviceEntity>> {
    override suspend fun emit(value: List<DeviceEntity>) {
        viewModel.apply {
            // An empty list restores the same defaults the view model starts with.
            if (value.isEmpty()) {
                mutableDeviceIds.value = emptyList()
                mutableSummary.value = "请选择云手机"
                mutableHasSelection.value = false
            } else {
                // 生成临时列表
                val selectedIds = mutableListOf<String>()

                val summaryBuilder = StringBuilder()

                // For devices with nicks A and B, this keeps the ids in list order and builds the
                // summary A, newline, B after the trailing newline is removed.
                value.forEach {
                    selectedIds.add(it.id)
                    summaryBuilder.append(it.nick).append("\n")
                }

                // 更新设备ID列表
                mutableDeviceIds.value = selectedIds

                // 更新列表摘要
                val summaryString = summaryBuilder.toString()
                    .removeSuffix("\n")
                mutableSummary.value = summaryString

                mutableHasSelection.value = true
            }
        }

        Log.d(
            "invitationRenew",
            "选中设备的数量：${value.size}"
        )

        viewModel.run {
            mutableAllSelected.value = mutableDeviceIds.value.isNotEmpty()
        }
    }

}
