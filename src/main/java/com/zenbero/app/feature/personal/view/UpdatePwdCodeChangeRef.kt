/*
 * Callback for verification-code edits that stores the text, then recomputes whether submit is
 * enabled.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel

internal class UpdatePwdCodeChangeRef(
    private val receiver: UpdatePwdSecurityViewModel,
) : (String) -> Unit {
    override fun invoke(p0: String) {
        receiver.codeInput.value = p0
        receiver.updateSubmitEnabled()
    }
}
