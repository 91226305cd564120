/*
 * Sets the view model's loadingState to false when invoked as a callback.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class HideFunctionMenuFunction(
    private val receiver: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.loadingState.value = false
    }
}
