/*
 * Applies a new search keyword by storing it in keywordFlow, clearing every menuChecked flag if
 * that list exists, and then reloading the device list.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel
import java.util.Collections

class UpdateSearchValueReference(
    private val receiver: DeviceSelectionViewModel,
) : (String) -> Unit {

    override fun invoke(keyword: String) {
        receiver.keywordFlow.value = keyword
        receiver.menuChecked?.let { Collections.fill(it, false) }
        receiver.loadDeviceList()
    }
}
