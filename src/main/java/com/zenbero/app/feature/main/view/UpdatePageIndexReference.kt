package com.zenbero.app.feature.main.view

import com.zenbero.app.feature.main.vm.MainViewModel

import route.NavRoute

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference of arity 1. The receiver must be a MainViewModel, or invoke throws
 * ClassCastException.
 */
internal class UpdatePageIndexReference(vm: Any?) :
    FunctionReferenceImpl(1, vm, MainViewModel::class.java, "updatePageIndex", "updatePageIndex(I)V", 0),
    (Int) -> Unit {
    override fun invoke(pageIndex: Int) {
        (receiver as MainViewModel).run {
            tabIndexFlow.value = pageIndex
            // pageIndex must lie within NavRoute.entries, or this lookup throws.
            currentRouteFlow.value = NavRoute.entries[pageIndex].route
        }
    }
}
