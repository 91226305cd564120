/*
 * Sets the view model's loadingState to true when invoked as a callback.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class ShowFunctionMenuFunction(
    private val receiver: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.loadingState.value = true
    }
}
