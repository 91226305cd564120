/*
 * Back-click callback that hands navigation straight to the password-update view model's
 * navigateBack.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdViewModel

internal class UpdatePwdBackClickRef(
    private val receiver: UpdatePwdViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.navigateBack()
    }
}
