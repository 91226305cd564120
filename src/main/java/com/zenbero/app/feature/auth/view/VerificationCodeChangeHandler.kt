/*
 * Text-change callback that stores the typed verification code and then recomputes whether
 * submitting is allowed, so the check sees the new code.
 */
package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.BindMobileViewModel

class VerificationCodeChangeHandler(private val receiver: BindMobileViewModel) : Function1<String, Unit> {
    override fun invoke(code: String) {
        receiver.mutableCode.value = code
        receiver.updateSubmitEnabled()
    }
}
