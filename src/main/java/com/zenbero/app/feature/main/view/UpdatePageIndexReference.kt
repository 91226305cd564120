/*
 * Moves the view model to a page by first setting tabIndexFlow to the index, then setting
 * currentRouteFlow to the route of the matching NavRoute entry.
 */
package com.zenbero.app.feature.main.view

import com.zenbero.app.feature.main.vm.MainViewModel

import route.NavRoute

internal class UpdatePageIndexReference(private val receiver: Any?) : (Int) -> Unit {
    override fun invoke(pageIndex: Int) {
        (receiver as MainViewModel).run {
            tabIndexFlow.value = pageIndex
            // pageIndex must lie within NavRoute.entries, or this lookup throws.
            currentRouteFlow.value = NavRoute.entries[pageIndex].route
        }
    }
}
