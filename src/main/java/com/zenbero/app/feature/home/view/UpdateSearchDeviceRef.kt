package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateSearchDeviceRef(vm: HomeViewModel) :
    FunctionReferenceImpl(1, vm, HomeViewModel::class.java, "updateSearchDevice", "updateSearchDevice(Z)V", 0),
    (Boolean) -> Unit {
    /**
     * Clears any typed query before toggling device-search mode, so no stale text carries over.
     */
    override fun invoke(p1: Boolean) {
        val vm = receiver as HomeViewModel
        vm.searchTextState.value = ""
        vm.searchDeviceState.value = p1
    }
}
