/*
 * Navigates the cloud authorize view model to the "device/selection" route whenever invoked,
 * packaged as a no-argument action.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel

class ToSelectDevicePageAction(
    private val viewModel: CloudAuthorizeViewModel
) : Function0<Unit> {

    override fun invoke(): Unit =
        viewModel.navigateTo("device/selection")
}
