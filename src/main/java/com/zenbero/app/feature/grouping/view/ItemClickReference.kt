/*
 * Wraps DeviceGroupChildrenViewModel.onItemClick as a (DeviceEntity) -> Unit and forwards the
 * tapped device unchanged.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel

class ItemClickReference(private val viewModel: DeviceGroupChildrenViewModel) : (DeviceEntity) -> Unit {
    override fun invoke(entity: DeviceEntity) {
        this.viewModel.onItemClick(entity)
    }
}
