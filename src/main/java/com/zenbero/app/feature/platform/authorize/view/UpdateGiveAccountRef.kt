/*
 * Writes each new string into the view model's inputValue state, so it can serve as a one-argument
 * text-change callback.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel

class UpdateGiveAccountRef(
    private val receiver: CloudAuthorizeViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        receiver.inputValue.value = value
    }
}
