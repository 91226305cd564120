/*
 * On a spec click, launches SelectTabSpecBlock in viewModelScope with the
 * DeviceSelectionViewModel, the current selectedIndex and the clicked spec, but only while that
 * index lies inside deviceGroups.
 */
package com.zenbero.app.feature.store.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel
import com.zenbero.app.feature.store.viewmodel.SelectTabSpecBlock
import kotlinx.coroutines.launch

class SelectionSystemClickReference(private val receiver: Any?) : Function1<DeviceSpecEntity, Unit> {

    override fun invoke(p0: DeviceSpecEntity) {
        val deviceSelectionViewModel = this.receiver as DeviceSelectionViewModel
        // The index is read once, before launching, so the block gets the click-time value even if
        // selectedIndex changes later.
        val selectedIndex = (deviceSelectionViewModel.selectedIndex.value as Number).toInt()
        // An out-of-range index, e.g. -1, or 3 with three groups, drops the click without
        // launching anything.
        if (selectedIndex >= 0 && selectedIndex < (deviceSelectionViewModel.deviceGroups.value as List<*>).size) {
            deviceSelectionViewModel.viewModelScope.launch {
                // The block is invoked with the launched coroutine's scope as its argument.
                SelectTabSpecBlock(deviceSelectionViewModel, selectedIndex, p0)(this)
            }
        }
    }
}
