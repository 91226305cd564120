/*
 * Stores each text change in the view model's passwordInput, then recomputes whether submitting is
 * enabled.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel

class PhoneChangeHandler(val viewModel: UpdatePwdCodeViewModel) : (String) -> Unit{
    override fun invoke(p1: String) {
        viewModel.passwordInput.value = p1
        viewModel.updateSubmitEnabled()
    }
}
