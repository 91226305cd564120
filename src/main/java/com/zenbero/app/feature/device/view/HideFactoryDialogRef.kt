/*
 * Sets fullScreen on a DeviceControlViewModel receiver to false; RESET_FACTORY in
 * OnFunctionItemClick sets it to true.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel

class HideFactoryDialogRef(private val receiver: Any?) :
    Function0<Unit> {

    override fun invoke() {
        (receiver as DeviceControlViewModel).fullScreen.value = false
    }
}
