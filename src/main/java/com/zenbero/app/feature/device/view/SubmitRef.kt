/*
 * Goes back with the filterDevices() entries whose id is in selectedIdsFlow, under key data;
 * selected ids missing from that list are dropped.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel

class SubmitRef(
    private val receiver: DeviceSelectionViewModel
) : Function0<Unit> {
    override fun invoke() {
        val selectedList = receiver.filterDevices()
            .filter { item -> receiver.selectedIdsFlow.value.contains(item.id) }

        receiver.navigateBackWithResult(mapOf("data" to selectedList))
    }
}
