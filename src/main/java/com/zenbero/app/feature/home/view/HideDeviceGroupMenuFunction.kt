/*
 * Sets the view model's searchingState to false when invoked as a callback.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class HideDeviceGroupMenuFunction(
    private val receiver: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.searchingState.value = false
    }
}
