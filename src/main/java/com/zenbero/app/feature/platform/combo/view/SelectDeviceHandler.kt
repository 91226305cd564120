/*
 * Zero-argument callback that opens the device selection route through the plan-upgrade view
 * model.
 */
package com.zenbero.app.feature.platform.combo.view

import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeViewModel

class SelectDeviceHandler (private val viewModel: PlanUpgradeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo("device/selection")
    }
}
