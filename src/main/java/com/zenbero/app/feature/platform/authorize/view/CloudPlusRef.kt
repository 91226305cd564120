/*
 * Increments the quantity with no upper bound, while the minus handler stops at 1.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel

class CloudPlusRef(private val receiver: CloudAuthorizeViewModel) : () -> Unit {
    override fun invoke() {
        receiver.quantity.value++
    }
}
