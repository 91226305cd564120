package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class SearchValueChangeRef(vm: HomeViewModel) :
    FunctionReferenceImpl(1, vm, HomeViewModel::class.java, "onSearchNewValueChange", "onSearchNewValueChange(Ljava/lang/String;)V", 0),
    (String) -> Unit {
    /**
     * Stores the text unchanged; empty text makes the device list load by selected group instead.
     */
    override fun invoke(p1: String) {
        val vm = receiver as HomeViewModel
        vm.searchTextState.value = p1
    }
}
