/*
 * Handles a page change for DeviceSelectionViewModel: resets minDuration to "0" and clears
 * sortType and sortField through their l members, then launches SelectDeviceIfUnloadedAction for
 * the page index in viewModelScope.
 */
package com.zenbero.app.feature.store.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel
import com.zenbero.app.feature.store.viewmodel.SelectDeviceIfUnloadedAction
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

class TabByPageUpdateReference(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, DeviceSelectionViewModel::class.java, "updateTabByPage", "updateTabByPage(I)V", 0
), Function1<Int, Unit> {

    override fun invoke(i2: Int) {
        val deviceSelectionViewModel = this.receiver as DeviceSelectionViewModel
        deviceSelectionViewModel.minDuration.l(null, "0")
        deviceSelectionViewModel.sortType.l(null, "")
        deviceSelectionViewModel.sortField.l(null, "")
        // The resets happen synchronously before the launch, so they apply on every call whatever
        // the action then does; its third argument is null here.
        deviceSelectionViewModel.viewModelScope.launch(block = SelectDeviceIfUnloadedAction(deviceSelectionViewModel, i2, null))
    }
}
