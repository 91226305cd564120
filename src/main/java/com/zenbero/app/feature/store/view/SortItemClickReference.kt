/*
 * Maps a sort menu position to a sortField and sortType pair on DeviceSelectionViewModel, passing
 * each to that field's l member with null, then reloads the devices. For example, position 3
 * yields "nick" and "desc".
 */
package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The superclass arguments are reference metadata (arity 1, receiver, owner class, name,
 * signature); invoke performs the work itself.
 */
class SortItemClickReference(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, DeviceSelectionViewModel::class.java, "onSortItemClick", "onSortItemClick(I)V", 0
), Function1<Int, Unit> {

    // 0/1 sort by time, 2/3 sort by nick; even ascending, odd descending
    override fun invoke(i2: Int) {
        val deviceSelectionViewModel = this.receiver as DeviceSelectionViewModel
        val sortType = deviceSelectionViewModel.sortType
        val sortField = deviceSelectionViewModel.sortField
        if (i2 == 0) {
            sortField.l(null, "time")
            sortType.l(null, "asc")
        } else if (i2 == 1) {
            sortField.l(null, "time")
            sortType.l(null, "desc")
        } else if (i2 == 2) {
            sortField.l(null, "nick")
            sortType.l(null, "asc")
        } else if (i2 == 3) {
            sortField.l(null, "nick")
            sortType.l(null, "desc")
        }
        // The reload runs for every position, including ones outside 0 to 3 that leave both sort
        // values as they were.
        deviceSelectionViewModel.reloadDevices()
    }
}
