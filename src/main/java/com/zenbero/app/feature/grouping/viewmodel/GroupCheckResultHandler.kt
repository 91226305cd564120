/*
 * Success callback for DeviceGroupCheckViewModel requests, chosen by resultType. Kind 0 stores a
 * loaded group list, and every other kind navigates back with a refresh flag for the previous
 * screen.
 */
package com.zenbero.app.feature.grouping.viewmodel

import com.zenbero.app.core.model.entity.DeviceGroup

class GroupCheckResultHandler(
    private val viewModel: DeviceGroupCheckViewModel,
    private val resultType: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (resultType) {
            0 -> { // 加载分组列表成功
                val groupList = result as List<DeviceGroup>?
                if (groupList != null) {
                    // Groups with id "0" or "-1" are dropped, and a null list leaves every state
                    // unchanged.
                    val mappedGroups = groupList.filter { 
                        it.id != "0" && it.id != "-1" 
                    }
                    viewModel.groups.value = mappedGroups
                    viewModel.loadState.value = uistate.LoadedState
                    viewModel.busy.value = false
                }
            }
            else -> { // 返回上一页并通知刷新
                val saved = result as Boolean
                // "refresh" is the same key that refreshFlagCollector watches in order to reload
                // the devices.
                viewModel.navigateBackWithResult(mapOf("refresh" to true))
            }
        }
    }
}
