/*
 * Zero-argument callback that casts its receiver to HomeViewModel and runs a new
 * RefreshDataFunction on it at each call.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class RefreshDeviceDataRef(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        RefreshDataFunction(receiver as HomeViewModel).invoke()
    }
}
