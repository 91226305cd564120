/*
 * Marks one spec as checked within the menu at tabIndex by building a new deviceGroups list: that
 * menu's children are copied with isChecked set by roomVersionId, and other menus are kept as the
 * same objects. After the new tree is stored, select-all and hasSelection are recomputed from it.
 */
package com.zenbero.app.feature.store.viewmodel

import com.zenbero.app.core.model.entity.DeviceSpecEntity
import kotlinx.coroutines.CoroutineScope

class SelectTabSpecBlock(
    private val viewModel: DeviceSelectionViewModel,
    private val tabIndex: Int,
    private val specEntity: DeviceSpecEntity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val updatedTree = viewModel.deviceGroups.value.mapIndexed { index, graph ->
            if (index == tabIndex) {
                graph.copy(
                    children = graph.children.map { leaf ->
                        leaf.copy(isChecked = leaf.roomVersionId == specEntity.roomVersionId)
                    }.toMutableList(),
                )
            } else {
                graph
            }
        }
        viewModel.deviceGroups.value = updatedTree
        // The select-all state follows the updated tree after the change.
        viewModel.selectAll.value = viewModel.isAllDevicesSelected()
        viewModel.hasSelection.value = DeviceSelectionViewModel.hasSelectedInCurrentList(viewModel)
    }
}
