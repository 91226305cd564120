/*
 * Adapts the view model's navigateBack call into a () -> Unit callback object that UI code can
 * pass around.
 */
package com.zenbero.app.feature.platform.combo.view

import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeSelectViewModel

internal class BackClickAction(
    private val receiver: PlanUpgradeSelectViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.navigateBack()
    }
}
