/*
 * Maps a sort menu index to a pair of roomId and groupId values, then reloads the device list.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel

class SortItemClickRef(
    private val receiver: DeviceSelectionViewModel
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // Index 0 gives time/asc, 1 gives time/desc, 2 gives nick/asc and 3 gives nick/desc. Any
        // other index leaves both values unchanged, but loadDeviceList below still runs.
        when (index) {
            0 -> {
                receiver.roomId.value = "time"
                receiver.groupId.value = "asc"
            }

            1 -> {
                receiver.roomId.value = "time"
                receiver.groupId.value = "desc"
            }

            2 -> {
                receiver.roomId.value = "nick"
                receiver.groupId.value = "asc"
            }

            3 -> {
                receiver.roomId.value = "nick"
                receiver.groupId.value = "desc"
            }
        }
        receiver.loadDeviceList()
    }
}
