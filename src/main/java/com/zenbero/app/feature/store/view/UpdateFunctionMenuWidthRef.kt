/*
 * Stores the Dp width it is given in the view model's functionMenuViewWidth, replacing the
 * previous value on every call.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.ui.unit.Dp
import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel

class UpdateFunctionMenuWidthRef(private val receiver: DeviceSelectionViewModel) : (Dp) -> Unit
    {
        override fun invoke(width: Dp)
        {
            receiver.functionMenuViewWidth.value = width
        }
}
