/*
 * Takes one loaded result and writes it into the flows of DeviceSelectionViewModel, with mode
 * choosing which flows. In modes 0 and 1 a null result is ignored. In the tab mode a null marks
 * the tab's group state LoadError, a list is stored with EmptyState or LoadedState, and the
 * loading and busy flags are cleared.
 */
package com.zenbero.app.feature.device.viewmodel

import com.zenbero.app.core.model.entity.DeviceMenuEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import uistate.EmptyState
import uistate.LoadError
import uistate.LoadedState

// mode selects the handled result: 0 entities, 1 device menus, otherwise the list of the selected tab
internal class DeviceSelectionCallback(
    val viewModel: DeviceSelectionViewModel,
    val mode: Int
) : Function1<Any?, Unit> {

    /**
     * Builds the callback in mode 2, which handles a tab's device list.
     */
    constructor(scope: CoroutineScope, viewModel: DeviceSelectionViewModel) : this(viewModel, 2)

    // The tab selected when the request started: a later tab tap must not take this answer.
    private val tab = viewModel.selectedTabFlow.value

    override fun invoke(value: Any?) {
        // A null value stays null after this cast, but a non-list value throws ClassCastException.
        val list = value as List<*>?
        when (mode) {
            0 -> {
                if (list != null) {
                    (viewModel.entitiesFlow as MutableStateFlow<Any?>).value = list
                }
            }
            1 -> {
                if (list != null) {
                    val menus = ArrayList<DeviceMenuEntity>()
                    for (item in list) {
                        // Every element must be a DeviceMenuEntity, or this cast throws.
                        val entity = item as DeviceMenuEntity
                        val children = entity.children.toMutableList()
                        if (children.isNotEmpty()) {
                            // Only the first child is checked, so three children become true,
                            // false, false; the copied list holds the same child objects, so the
                            // original entity's children change too.
                            children.forEachIndexed { index, child ->
                                child.isChecked = index == 0
                            }
                        }
                        menus.add(entity.copy(children = children))
                    }
                    // Gives one false flag per menu, so four menus give four false entries and
                    // menuChecked matches deviceMenusFlow in size.
                    viewModel.menuChecked = ArrayList(MutableList(menus.size) { false })
                    viewModel.deviceMenusFlow.value = menus
                }
            }
            else -> {
                // The tab index must be valid for both deviceGroupsFlow and menuListFlow.
                if (list != null) {
                    // An empty list gives EmptyState and a non-empty one gives LoadedState; the
                    // list itself is stored in either case.
                    if (list.isEmpty()) {
                        ((viewModel.deviceGroupsFlow.value as List<*>)[tab] as MutableStateFlow<Any?>).value = EmptyState
                    } else {
                        ((viewModel.deviceGroupsFlow.value as List<*>)[tab] as MutableStateFlow<Any?>).value = LoadedState
                    }
                    ((viewModel.menuListFlow.value as List<*>)[tab] as MutableStateFlow<Any?>).value = list
                } else {
                    ((viewModel.deviceGroupsFlow.value as List<*>)[tab] as MutableStateFlow<Any?>).value = LoadError
                }
                // Both flags are cleared after a success, an empty result or an error, but in no
                // other mode.
                viewModel.loadingFlag.value = false
                viewModel.busyFlag.value = false
            }
        }
    }
}
