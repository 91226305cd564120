/*
 * A click handler that only sets the view model's refreshing flag to false and loads nothing.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel

class DismissSheetReference(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (receiver as DeviceGroupChildrenViewModel).refreshing.value = false
    }
}
