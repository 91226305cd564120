/*
 * Opens the renew screen for one device by casting the receiver to DeviceManagementViewModel and
 * navigating with the device JSON-encoded into the route.
 */
package com.zenbero.app.feature.device.view

import android.net.Uri
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.GsonHolder
import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel

class RenewClickHandler(private val receiver: Any?) : Function1<DeviceEntity, Unit> {

    override fun invoke(p0: DeviceEntity) {
        val receiver: BaseViewModel = this.receiver as DeviceManagementViewModel
        // The device is wrapped in a one-element list so the route always carries a JSON array.
        val list = mutableListOf(p0)
        receiver.navigateTo("device/renew?deviceResult=" + Uri.encode(GsonHolder.gson.toJson(list)))
    }
}
