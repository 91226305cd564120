package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel

internal class UpdatePwdPhoneChangeRef(
    private val receiver: UpdatePwdSecurityViewModel,
) : (String) -> Unit {
    override fun invoke(p0: String) {
        val viewModel = receiver
        val text = viewModel.phoneInput
        val value = p0
        // Writes into phoneInput before recomputing, so the submit state reflects this text.
        text.value = value
        viewModel.updateSubmitEnabled()
    }
}
