/*
 * Receives the result of a device request and writes it into the view model's state flows,
 * choosing the branch by the mode fixed at construction. The load blocks pass it as the onSuccess
 * callback: the menu load uses mode 1 and the list load uses the secondary constructor, so mode 2.
 * In the list branch, getSelectedIndex picks which entry of groupSpecs and deviceLists is updated,
 * so that index must be valid for both lists when the result arrives.
 */
package com.zenbero.app.feature.store.viewmodel

import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.utils.ExpireTimeUtils
import kotlinx.coroutines.CoroutineScope
import loadstate.EmptyState
import loadstate.LoadState
import loadstate.LoadedState

// mode 0: stores a loaded list, 1: handles the device menu, 2: handles the device list of the selected tab
class DeviceSelectionResultHandler(
    private val viewModel: DeviceSelectionViewModel,
    private val mode: Int,
) : (List<*>?) -> Unit {

    /**
     * The scope argument is not kept; this constructor only fixes the mode to the device-list
     * branch.
     */
    constructor(scope: CoroutineScope, viewModel: DeviceSelectionViewModel) : this(viewModel, 2)

    override fun invoke(list: List<*>?) {
        when (mode) {
            0 -> {
                // Modes 0 and 1 ignore a null result and leave the previous state unchanged.
                if (list != null) {
                    viewModel.resultList.value = list
                }
            }
            1 -> {
                if (list != null) {
                    // the first spec of every menu starts out checked
                    val menus = (list as List<DeviceMenuEntity>).map { entity ->
                        val children = entity.children.toMutableList()
                        if (children.isNotEmpty()) {
                            children.forEachIndexed { index, spec ->
                                spec.checked = index == 0
                            }
                        }
                        entity.copy(children = children)
                    }
                    // checkedGroups is reset to one false per menu, so its size matches deviceGroups.
                    viewModel.checkedGroups = MutableList(menus.size) { false }
                    viewModel.deviceGroups.value = menus
                }
            }
            else -> {
                if (list == null) {
                    // A null result puts the selected tab back into LoadState and leaves its
                    // device list unchanged.
                    viewModel.groupSpecs.value[viewModel.getSelectedIndex.value].value = LoadState
                    return
                }
                val isRenew = viewModel.isRenewDeviceFlow.value
                if (isRenew) {
                    // In renew mode only devices whose expireTime is set and within three days are
                    // kept; a device with a null expireTime is always dropped.
                    val filteredList = (list as List<DeviceEntity>).filter { entity ->
                        val expireTime = entity.expireTime
                        expireTime != null && ExpireTimeUtils.isWithinThreeDays(expireTime)
                    }

                    // The empty check uses the filtered list, so a non-empty response where
                    // nothing expires soon still shows EmptyState.
                    if (filteredList.isEmpty()) {
                        viewModel.groupSpecs.value[viewModel.getSelectedIndex.value].value = EmptyState
                    } else {
                        viewModel.groupSpecs.value[viewModel.getSelectedIndex.value].value = LoadedState
                    }
                    viewModel.deviceLists.value[viewModel.getSelectedIndex.value].value = filteredList
                } else {
                    if (list.isEmpty()) {
                        viewModel.groupSpecs.value[viewModel.getSelectedIndex.value].value = EmptyState
                    } else {
                        viewModel.groupSpecs.value[viewModel.getSelectedIndex.value].value = LoadedState
                    }
                    viewModel.deviceLists.value[viewModel.getSelectedIndex.value].value =
                        list as List<DeviceEntity>
                }
            }
        }
    }
}
