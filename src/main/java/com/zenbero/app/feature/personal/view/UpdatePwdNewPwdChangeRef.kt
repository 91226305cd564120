package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel

internal class UpdatePwdNewPwdChangeRef(
    private val receiver: UpdatePwdSecurityViewModel,
) : (String) -> Unit {
    override fun invoke(p0: String) {
        // Writes into newPasswordInput before recomputing, so the submit state reflects this text.
        receiver.newPasswordInput.value = p0
        receiver.updateSubmitEnabled()
    }
}
