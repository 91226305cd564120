package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel

/**
 * Text-change handler that stores the typed value as quantity.
 */
class CloudNewValueChangeRef(private val receiver: CloudAuthorizeViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        // An empty input falls back to a quantity of 1
        receiver.quantity.value = if (value.isEmpty()) 1 else value.toIntOrNull() ?: return
    }
}
