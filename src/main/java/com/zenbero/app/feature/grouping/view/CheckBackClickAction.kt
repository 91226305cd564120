/*
 * A no-argument callback that casts its receiver to DeviceGroupCheckViewModel and asks it to
 * navigate back.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupCheckViewModel

class CheckBackClickAction(private val receiver: Any?) : () -> kotlin.Unit {
    override fun invoke() {
        (receiver as DeviceGroupCheckViewModel).navigateBack()
    }
}
