/*
 * Opens the renew route for one device by wrapping it in a one-item list, turning that into JSON
 * and URL-encoding it as the deviceResult value.
 */
package com.zenbero.app.feature.store.view

import android.net.Uri
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.GsonHolder
import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel

class RenewDeviceAction(private val viewModel: DeviceSelectionViewModel) : (DeviceEntity) -> Unit {
    override fun invoke(value: DeviceEntity) {
        with(viewModel) {
            navigateTo("device/renew?deviceResult=${Uri.encode(GsonHolder.gson.toJson(mutableListOf(value)))}")
        }
    }
}
