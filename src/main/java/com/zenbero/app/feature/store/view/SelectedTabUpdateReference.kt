/*
 * Handles a tab change on DeviceSelectionViewModel: logs it, resets minDuration to "0", clears
 * sortType and sortField, then launches SelectDeviceAction for the tab index in viewModelScope.
 */
package com.zenbero.app.feature.store.view

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel
import com.zenbero.app.feature.store.viewmodel.SelectDeviceAction
import kotlinx.coroutines.launch

class SelectedTabUpdateReference(private val receiver: Any?) : Function1<Int, Unit> {

    override fun invoke(i2: Int) {
        val deviceSelectionViewModel = this.receiver as DeviceSelectionViewModel
        Log.d("selectionDevice", "updateSelectedTab")
        deviceSelectionViewModel.minDuration.value = "0"
        deviceSelectionViewModel.sortType.value = ""
        deviceSelectionViewModel.sortField.value = ""
        // The resets run before the launch, so the action starts with cleared filters; the
        // coroutine is tied to the view model's scope.
        deviceSelectionViewModel.viewModelScope.launch(block = SelectDeviceAction(deviceSelectionViewModel, i2))
    }
}
