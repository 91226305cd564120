/*
 * Sets the management view model's refreshing flag to false; any other receiver type makes the
 * cast throw.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel

class AnimationCompletedAction(private val receiver: Any?) : () -> Unit {

    override fun invoke() {
        val refreshing = (receiver as DeviceManagementViewModel).mutableRefreshing
        refreshing.value = false
    }
}
