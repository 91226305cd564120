/*
 * Zero-argument callback that sends the plan-upgrade screen's back action to its view model's
 * navigateBack.
 */
package com.zenbero.app.feature.platform.combo.view

import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeViewModel

class BackClickHandler (private val viewModel: PlanUpgradeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBack()
    }
}
