package com.zenbero.app

import androidx.compose.runtime.o_2
import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel
import file.transfer.FileInfo
import paging.LoadState

/**
 * Shared two-argument lambda: [mode] selects the behaviour, [target] and [index] are its captured values.
 */
class ViewModelLambda(@JvmField val target: Any, @JvmField val index: Int, @JvmField val mode: Int) :
    Function2<Any?, Any?, Any?> {
    /**
     * The load-more modes return a Boolean; the other modes return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (mode) {
        OPEN_POPUP -> {
            // "index or 1" sets the lowest bit, e.g. index 6 passes 7 and index 0 passes 1.
            com.bumptech.glide.d_2.t(target as androidx.compose.ui.s, p1 as o_2, androidx.compose.runtime.b_2.E(index or 1))
            Unit
        }
        DEVICE_TAB_LOAD_MORE -> {
            val vm = target as DeviceManagementViewModel
            val lastVisible = p1 as Int
            val total = p2 as Int
            val tabIndex = index
            // Example: with total 20 this is true once lastVisible is 17 or more, provided the tab
            // is neither loading nor exhausted and already has devices. index must be a valid tab
            // position.
            lastVisible >= total - 3 &&
                vm.tabSyncFlows[tabIndex].value != LoadState.LOADING &&
                vm.tabSyncFlows[tabIndex].value != LoadState.NO_MORE &&
                vm.tabDevices[tabIndex].value.isNotEmpty()
        }
        AUTH_TAB_LOAD_MORE -> {
            val vm = target as AuthorizeRecordViewModel
            val lastVisible = p1 as Int
            val total = p2 as Int
            val tabIndex = index
            // Same rule as the device tabs, using the record lists and their statuses.
            lastVisible >= total - 3 &&
                vm.tabStatuses[tabIndex].value != LoadState.LOADING &&
                vm.tabStatuses[tabIndex].value != LoadState.NO_MORE &&
                vm.tabRecords[tabIndex].value.isNotEmpty()
        }
        else -> {
            com.bumptech.glide.c_2.h(target as FileInfo, p1 as o_2, androidx.compose.runtime.b_2.E(index or 1))
            Unit
        }
    }

    companion object {
        private const val OPEN_POPUP = 0
        private const val DEVICE_TAB_LOAD_MORE = 1
        private const val AUTH_TAB_LOAD_MORE = 2
    }
}
