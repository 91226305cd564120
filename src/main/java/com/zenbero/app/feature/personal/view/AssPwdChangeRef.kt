/*
 * Confirm-password field callback: stores the text in confirmPasswordInput, then has the view
 * model recompute whether submit is enabled.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdOriginalViewModel

class AssPwdChangeRef(private val viewModel: UpdatePwdOriginalViewModel) : (String) -> Unit {
    override fun invoke(pwd: String) {
        viewModel.confirmPasswordInput.value = pwd
        viewModel.updateSubmitEnabled()
    }
}
