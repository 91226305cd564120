package com.zenbero.app.feature.main.view

import androidx.compose.runtime.x1_2

import com.zenbero.app.feature.main.vm.MainViewModel

import destination.MainDestination

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateDestinationReference(vm: Any?) :
    FunctionReferenceImpl(1, vm, MainViewModel::class.java, "updateDestination", "updateDestination(I)V", 0),
    (Int) -> Unit {
    override fun invoke(pageIndex: Int) {
        (receiver as MainViewModel).run {
            // Looked up first, so an index outside MainDestination.entries throws before any state
            // is written.
            val destination = MainDestination.entries[pageIndex]
            x1_2.q(
                pageIndex,
                _pagerState,
                null,
            )
            currentDestination.k(destination.route)
        }
    }
}
