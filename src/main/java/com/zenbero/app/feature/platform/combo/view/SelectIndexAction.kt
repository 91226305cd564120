/*
 * An (Int) -> Unit callback that stores the index in _selectedMenuIndex and then calls selectSpec,
 * so that call runs after the new value is set.
 */
package com.zenbero.app.feature.platform.combo.view

import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeSelectViewModel

internal class SelectIndexAction(
    private val receiver: PlanUpgradeSelectViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        receiver._selectedMenuIndex.value = index
        receiver.selectSpec()
    }
}
