/*
 * Decrements the quantity only while it is above 1, so a tap at 1 leaves it unchanged.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel

class CloudMinusRef(private val receiver: CloudAuthorizeViewModel) : () -> Unit {
    override fun invoke() {
        if (receiver.quantity.value > 1) receiver.quantity.value--
    }
}
