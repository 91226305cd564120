/*
 * Marks the device check view model as refreshing, then asks it to reload devices.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceCheckViewModel

class DeviceCheckRefreshAction(private val viewModel: DeviceCheckViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.refreshing.value = true
            viewModel.loadDevices()
        }
    }
