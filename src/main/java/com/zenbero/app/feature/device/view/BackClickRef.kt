/*
 * Adapts a receiver to a no-argument callback that calls DeviceSelectionViewModel.navigateBack;
 * any other receiver type fails the cast.
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel

class BackClickRef(private val receiver: Any?) :
    Function0<Unit> {

    override fun invoke() {
        (receiver as DeviceSelectionViewModel).navigateBack()
    }
}
