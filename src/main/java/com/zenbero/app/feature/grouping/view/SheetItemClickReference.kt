/*
 * A sheet item handler that always clears refreshing; index 0 then sets selecting, and any other
 * index, such as 1 or -1, sets loadingMore.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel

class SheetItemClickReference(private val receiver: Any?) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val vm = receiver as DeviceGroupChildrenViewModel
        vm.refreshing.value = false
        if (index == 0) {
            vm.selecting.value = true
        } else {
            vm.loadingMore.value = true
        }
    }
}
