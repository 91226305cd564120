/*
 * A no-argument callback that sets selecting to false on the DeviceGroupChildrenViewModel held as
 * receiver.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel

class ChildrenDismissAddDialogAction(private val receiver: Any?) : () -> kotlin.Unit {
    override fun invoke() {
        (receiver as DeviceGroupChildrenViewModel).selecting.value = false
    }
}
