/*
 * A click handler that casts its receiver to DeviceCheckViewModel and calls navigateBack on it.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceCheckViewModel

class BackClickReference(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (receiver as DeviceCheckViewModel).navigateBack()
    }
}
