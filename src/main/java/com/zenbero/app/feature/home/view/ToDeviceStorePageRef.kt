/*
 * No-argument callback that asks the HomeViewModel to navigate to the "device/store" route.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class ToDeviceStorePageRef(
    private val viewModel: HomeViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.navigateTo("device/store")
    }
}
