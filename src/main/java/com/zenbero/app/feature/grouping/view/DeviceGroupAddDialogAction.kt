/*
 * Sets the root view model's refreshing flag to true; nothing is loaded here.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupRootViewModel

class DeviceGroupAddDialogAction(private val viewModel: DeviceGroupRootViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.refreshing.value = true
        }
    }
