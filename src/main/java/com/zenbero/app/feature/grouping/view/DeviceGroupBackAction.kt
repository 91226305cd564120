/*
 * Forwards a back press to the group root view model's navigateBack.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupRootViewModel

class DeviceGroupBackAction(private val viewModel: DeviceGroupRootViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.navigateBack()
        }
    }
