/*
 * Calls refresh(false) on a DeviceControlViewModel receiver; the SCREENSHOT menu item passes true
 * instead.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel

class OnRefreshRef(private val receiver: Any?) :
    Function0<Unit> {

    override fun invoke() {
        (receiver as DeviceControlViewModel).refresh(false)
    }
}
