/*
 * Marks one spec as checked within the currently selected DeviceMenuEntity in
 * DeviceStoreViewModel.groups. It builds a new list in which only the selected group is replaced
 * by a copy whose children have isChecked recomputed against the clicked spec's roomVersionId,
 * then assigns that list back to groups.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel

class SystemClickReference(private val receiver: Any?) : Function1<DeviceSpecEntity, Unit> {

    override fun invoke(p0: DeviceSpecEntity) {
        val deviceStoreViewModel = this.receiver as DeviceStoreViewModel
        val groups = deviceStoreViewModel.groups
        val selectedIndex = (deviceStoreViewModel.selectedIndex.value as Number).toInt()
        // An index outside groups, e.g. -1 or one past the end, leaves groups untouched.
        if (selectedIndex >= 0 && selectedIndex < (groups.value as List<*>).size) {
            // Mark the spec with the clicked room version as selected within the current group
            val updated = (groups.value as Iterable<*>).mapIndexed { index, item ->
                var entity = item as DeviceMenuEntity
                if (index == selectedIndex) {
                    val children = entity.children.map { child ->
                        child.copy(isChecked = child.roomVersionId == p0.roomVersionId)
                    }
                    entity = entity.copy(children = children.toMutableList())
                }
                // Groups other than the selected one go into the new list as the same entity
                // objects.
                entity
            }
            groups.value = updated
        }
    }
}
