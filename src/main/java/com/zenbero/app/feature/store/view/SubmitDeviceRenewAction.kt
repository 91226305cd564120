/*
 * Opens the renew route with every selected device. It keeps the entries from currentDevices whose
 * id is in the current selectedIds value, in currentDevices order, and passes them as URL-encoded
 * JSON. Ids with no matching device are dropped.
 */
package com.zenbero.app.feature.store.view

import android.net.Uri
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.GsonHolder
import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel

class SubmitDeviceRenewAction(private val viewModel: DeviceSelectionViewModel) : () -> Unit {
    override fun invoke() {
        val selectedDevices = viewModel.currentDevices().filter { it.id in viewModel.selectedIds.value }
        viewModel.navigateTo("device/renew?deviceResult=${Uri.encode(GsonHolder.gson.toJson(selectedDevices))}")
    }
}
