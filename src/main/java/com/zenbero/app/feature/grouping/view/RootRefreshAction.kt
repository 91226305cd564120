/*
 * Refresh callback for the root screen: it sets busy to true first, then asks the view model to
 * loadGroups.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupRootViewModel

class RootRefreshAction(private val receiver: Any?) : () -> kotlin.Unit {
    override fun invoke() {
        val viewModel = receiver as DeviceGroupRootViewModel
        viewModel.busy.value = true
        viewModel.loadGroups()
    }
}
