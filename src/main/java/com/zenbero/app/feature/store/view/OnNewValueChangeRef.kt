package com.zenbero.app.feature.store.view

import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel

/**
 * Text that is not a whole number in Int range is ignored, as the sister quantity field does. Order
 * info is refreshed after every accepted change.
 */
class OnNewValueChangeRef(private val receiver: DeviceStoreViewModel) : (String) -> Unit
    {
        override fun invoke(value: String)
        {
            // An empty input counts as a quantity of one
            receiver.quantity.value = if (value.length == 0) 1 else value.toIntOrNull() ?: return
            receiver.updateTotalPrice()
        }
}
