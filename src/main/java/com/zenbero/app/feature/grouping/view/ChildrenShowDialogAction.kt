/*
 * A no-argument callback that sets refreshing to true on the DeviceGroupChildrenViewModel held as
 * receiver.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel

class ChildrenShowDialogAction(private val receiver: Any?) : () -> kotlin.Unit {
    override fun invoke() {
        (receiver as DeviceGroupChildrenViewModel).refreshing.value = true
    }
}
