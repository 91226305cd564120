/*
 * Applies a new search string to a DeviceSelectionViewModel: hands it to searchValue's k member,
 * resets every checked-group flag to false, then calls onGroupToggled for the current
 * selectedIndex with false.
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel
import java.util.Collections
import kotlin.jvm.internal.FunctionReferenceImpl

class SearchValueUpdateReference(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, DeviceSelectionViewModel::class.java, "updateSearchValue", "updateSearchValue(Ljava/lang/String;)V", 0
), Function1<String, Unit> {

    override fun invoke(p0: String) {
        val deviceSelectionViewModel = this.receiver as DeviceSelectionViewModel
        deviceSelectionViewModel.searchValue.k(p0)
        val list = deviceSelectionViewModel.checkedGroups
        // When checkedGroups is null no flags are reset, but onGroupToggled still runs.
        if (list != null) {
            // Fill keeps the list's size and only overwrites each element with false.
            Collections.fill(list, false)
        }
        deviceSelectionViewModel.onGroupToggled((deviceSelectionViewModel.selectedIndex.value as Number).toInt(), false)
    }
}
