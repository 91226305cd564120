/*
 * An (Int) -> Unit callback that stores the index in _selectedVersionIndex and then calls
 * selectSpec, so that call runs after the new value is set.
 */
package com.zenbero.app.feature.platform.combo.view

import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeSelectViewModel

internal class SelectSystemAction(
    private val receiver: PlanUpgradeSelectViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        receiver._selectedVersionIndex.value = index
        receiver.selectSpec()
    }
}
