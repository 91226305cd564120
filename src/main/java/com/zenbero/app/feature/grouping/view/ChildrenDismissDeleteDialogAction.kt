/*
 * A no-argument callback that sets loadingMore to false on the DeviceGroupChildrenViewModel held
 * as receiver.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel

class ChildrenDismissDeleteDialogAction(private val receiver: Any?) : () -> kotlin.Unit {
    override fun invoke() {
        (receiver as DeviceGroupChildrenViewModel).loadingMore.value = false
    }
}
