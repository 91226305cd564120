/*
 * Sets only the current route, never the tab index, from the NavRoute entry at the page index; the
 * receiver must be a MainViewModel.
 */
package com.zenbero.app.feature.main.view

import com.zenbero.app.feature.main.vm.MainViewModel

import route.NavRoute

internal class PreviewPageChangeReference(private val receiver: Any?) : (Int) -> Unit {
    override fun invoke(pageIndex: Int) {
        (receiver as MainViewModel).run {
            currentRouteFlow.value = NavRoute.entries[pageIndex].route
        }
    }
}
