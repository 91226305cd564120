package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel

internal class UpdatePwdPhoneChangeRef(
    private val receiver: UpdatePwdSecurityViewModel,
) : (String) -> Unit {
    override fun invoke(p0: String) {
        // Writes into phoneInput before recomputing, so the submit state reflects this text.
        receiver.phoneInput.value = p0
        receiver.updateSubmitEnabled()
    }
}
