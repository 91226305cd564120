/*
 * Handles a page change on a DeviceSelectionViewModel receiver. It resets startTime to "0" and
 * clears groupId and roomId. It then launches SelectDeviceIfUnselectedLambda in the view model's
 * scope with the page number p0. These assignments happen before launch returns.
 */
package com.zenbero.app.feature.device.view

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel
import com.zenbero.app.feature.device.viewmodel.SelectDeviceIfUnselectedLambda
import kotlinx.coroutines.launch

class DeviceSelectionPageRef(private val receiver: Any?) :
    Function1<Int, Unit> {

    override fun invoke(p0: Int) {
        val deviceSelectionViewModel = receiver as DeviceSelectionViewModel
        Log.d("selectionDevice", "updateTabByPage")
        deviceSelectionViewModel.startTime.value = "0"
        deviceSelectionViewModel.groupId.value = ""
        deviceSelectionViewModel.roomId.value = ""
        deviceSelectionViewModel.viewModelScope.launch(block = SelectDeviceIfUnselectedLambda(deviceSelectionViewModel, p0))
    }
}
