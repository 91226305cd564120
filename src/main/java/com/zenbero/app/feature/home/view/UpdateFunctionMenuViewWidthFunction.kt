package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class UpdateFunctionMenuViewWidthFunction(
    private val receiver: HomeViewModel
) : (u0.e_2) -> Unit {
    override fun invoke(width: u0.e_2) {
        // Passes a new u0.e_2 built from width.a to deviceSortState, not the received instance.
        receiver.deviceSortState.l(null, u0.e_2(width.a))
    }
}
