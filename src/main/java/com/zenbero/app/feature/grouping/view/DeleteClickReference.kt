/*
 * Wraps DeviceGroupChildrenViewModel.onDeleteClick as a (DeviceEntity) -> Unit, so a list row can
 * hand its device to the delete action.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel

class DeleteClickReference(private val viewModel: DeviceGroupChildrenViewModel) : (DeviceEntity) -> Unit {
    override fun invoke(entity: DeviceEntity) {
        this.viewModel.onDeleteClick(entity)
    }
}
