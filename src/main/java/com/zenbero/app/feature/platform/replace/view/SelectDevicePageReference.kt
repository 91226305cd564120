/*
 * Wraps the view model in a no-argument function value that navigates to the fixed
 * device/selection route.
 */
package com.zenbero.app.feature.platform.replace.view

import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel

class SelectDevicePageReference(private val receiver: ReplacementViewModel) : () -> Unit {
    override fun invoke() {
        receiver.navigateTo("device/selection")
    }
}
