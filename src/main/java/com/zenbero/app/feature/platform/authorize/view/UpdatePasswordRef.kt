/*
 * Stores each new string in the view model's nameValue state, serving as a one-argument
 * text-change callback.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel

class UpdatePasswordRef(
    private val receiver: CloudAuthorizeViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        receiver.nameValue.value = value
    }
}
