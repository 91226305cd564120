package com.zenbero.app.feature.main.view

import androidx.compose.runtime.x1_2

import com.zenbero.app.feature.main.vm.MainViewModel

import destination.MainDestination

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
            x1_2.q(
                pageIndex,
                _pagerState,
                null,
            )
            // pageIndex must lie within MainDestination.entries, or this lookup throws.
            currentDestination.k(MainDestination.entries[pageIndex].route)
        }
    }
}
