package com.zenbero.app.feature.home.view

import androidx.compose.ui.unit.Dp
import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class UpdateFunctionMenuViewWidthFunction(
    private val receiver: HomeViewModel
) : (Dp) -> Unit {
    override fun invoke(width: Dp) {
        // Passes a new Dp built from width.value to deviceSortState, not the received instance.
        receiver.deviceSortState.value = Dp(width.value)
    }
}
