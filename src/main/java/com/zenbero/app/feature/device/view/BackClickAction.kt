/*
 * Forwards each invocation to the management view model's navigateBack; other receiver types fail
 * the cast.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel

class BackClickAction(private val receiver: Any?) : () -> Unit {

    override fun invoke() {
        (receiver as DeviceManagementViewModel).navigateBack()
    }
}
