package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdOriginalViewModel

class PasswordVisibilityRef2(private val receiver: Any):
    Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        // Stores p0 in the receiver's newPasswordVisible state. Another receiver type
        // throws ClassCastException.
        (this.receiver as UpdatePwdOriginalViewModel).newPasswordVisible.value = p0
    }
}
