/*
 * Sets the view model's searchingState to true when invoked as a callback.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class ShowDeviceGroupMenuFunction(
    private val receiver: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.searchingState.value = true
    }
}
