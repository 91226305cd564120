/*
 * Adapts CloudAuthorizeViewModel.navigateBack into a no-argument function that can be passed as a
 * back-click callback.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel

class CloudBackClickRef(
    private val receiver: CloudAuthorizeViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.navigateBack()
    }
}
