/*
 * Reads the selection and the device list from two state flows when invoked, maps each selected
 * cloudDev value to the matching device's id, and copies the comma-joined ids to the clipboard,
 * showing one toast when copyToClipboard returns true and another when it returns false.
 */
package com.zenbero.app.feature.device.viewmodel

import android.content.Context
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.CommonUtils2
import kotlinx.coroutines.CoroutineScope
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.flow.StateFlow
import android.widget.Toast

// Copies the ids of the selected devices, comma separated, to the clipboard.
final class CopyDeviceIdsSuspendLambda(
    private val currentSelectedIdsFlow: StateFlow<*>,
    private val currentListDataFlow: StateFlow<*>,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val currentSelectedIds = currentSelectedIdsFlow.value as List<String>
        val currentListData = currentListDataFlow.value as List<DeviceEntity>
        val idsToCopy = buildList<String> {
            // Selection order is kept; find takes the first device with that cloudDev, and a
            // selected value with no match adds nothing.
            for (cloudDevice in currentSelectedIds) currentListData.find { it.cloudDev == cloudDevice }?.id?.let(this::add)
        }
        val joinedString = idsToCopy.joinToString(",").trim(',')
        if (CommonUtils2.copyToClipboard(context, joinedString)) {
            Toast.makeText(ApiEnvConfig.appContext(), "复制成功", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(ApiEnvConfig.appContext(), "复制失败", Toast.LENGTH_SHORT).show()
        }
    }
}
