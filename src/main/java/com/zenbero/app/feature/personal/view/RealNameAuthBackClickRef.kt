/*
 * Back-click callback that hands navigation straight to the real-name auth view model's
 * navigateBack.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.RealNameAuthViewModel

internal class RealNameAuthBackClickRef(
    private val receiver: RealNameAuthViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.navigateBack()
    }
}
