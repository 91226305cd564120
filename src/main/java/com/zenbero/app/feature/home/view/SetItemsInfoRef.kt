/*
 * Stores the index list in selectedIndexState, then calls takeScreenshots only for a logged-in
 * user. The list is stored in either case, even when it is empty.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class SetItemsInfoRef(private val receiver: Any?) : Function1<List<Int>, Unit> {
    override fun invoke(items: List<Int>) {
        val viewModel = receiver as HomeViewModel
        viewModel.selectedIndexState.value = items
        if (viewModel.appState.loggedIn.value) {
            viewModel.takeScreenshots()
        }
    }
}
