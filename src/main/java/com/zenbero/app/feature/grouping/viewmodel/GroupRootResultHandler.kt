/*
 * Success callback for DeviceGroupRootViewModel requests, branching on resultType. Kind 0 stores a
 * loaded group list, and any other kind clears refreshing and reloads the groups.
 */
package com.zenbero.app.feature.grouping.viewmodel

import com.zenbero.app.core.model.entity.DeviceGroup

class GroupRootResultHandler(
    private val viewModel: DeviceGroupRootViewModel,
    private val resultType: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (resultType) {
            0 -> { // 加载分组列表成功
                val groupList = result as List<DeviceGroup>?
                if (groupList != null) {
                    // For example, ids "0", "7" and "-1" leave only the group with id "7". A null
                    // result skips every update, so the state stays as it was.
                    val mappedGroups = groupList.filter { 
                        it.id != "0" && it.id != "-1" 
                    }
                    viewModel.groups.value = mappedGroups
                    viewModel.loadState.value = uistate.LoadedState
                    viewModel.busy.value = false
                }
            }
            else -> {
                val message = result as String
                viewModel.refreshing.value = false
                viewModel.loadGroups()
            }
        }
    }
}
