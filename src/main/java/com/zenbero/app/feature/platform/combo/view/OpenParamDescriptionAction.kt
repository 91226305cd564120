/*
 * A () -> Unit callback that asks the view model to navigate to the route string
 * "SystemParameterDescription" each time it is invoked.
 */
package com.zenbero.app.feature.platform.combo.view

import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeSelectViewModel

internal class OpenParamDescriptionAction(
    private val receiver: PlanUpgradeSelectViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.navigateTo("SystemParameterDescription")
    }
}
