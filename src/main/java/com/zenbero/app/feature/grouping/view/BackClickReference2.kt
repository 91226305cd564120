/*
 * Wraps DeviceGroupChildrenViewModel.onBackClick as a () -> Unit, so it can be passed wherever a
 * click callback is expected.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel

class BackClickReference2(private val viewModel: DeviceGroupChildrenViewModel) : () -> Unit {
    override fun invoke() {
        this.viewModel.onBackClick()
    }
}
