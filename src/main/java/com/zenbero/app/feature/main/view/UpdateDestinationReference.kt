package com.zenbero.app.feature.main.view

import com.zenbero.app.feature.main.vm.MainViewModel

import route.NavRoute

internal class UpdateDestinationReference(private val receiver: Any?) : (Int) -> Unit {
    override fun invoke(pageIndex: Int) {
        (receiver as MainViewModel).run {
            // Looked up first, so an index outside NavRoute.entries throws before any state
            // is written.
            val destination = NavRoute.entries[pageIndex]
            tabIndexFlow.value = pageIndex
            currentRouteFlow.value = destination.route
        }
    }
}
