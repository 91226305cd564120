/*
 * Navigates to device/renew for one clicked device, passing it as a one-element JSON array made
 * with GsonHolder.gson and placed unencoded in the deviceResult query.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.GsonHolder
import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel

class RenewClickRef(
    private val receiver: DeviceSelectionViewModel
) : Function1<DeviceEntity, Unit> {
    override fun invoke(device: DeviceEntity) {
        val devices = mutableListOf(device)
        receiver.navigateTo("device/renew?deviceResult=${GsonHolder.gson.toJson(devices)}")
    }
}
