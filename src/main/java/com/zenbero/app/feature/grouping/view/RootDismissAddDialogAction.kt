/*
 * A no-argument callback that sets refreshing to false on the DeviceGroupRootViewModel held as
 * receiver.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupRootViewModel

class RootDismissAddDialogAction(private val receiver: Any?) : () -> kotlin.Unit {
    override fun invoke() {
        (receiver as DeviceGroupRootViewModel).refreshing.value = false
    }
}
