package com.zenbero.app.feature.personal.view

import androidx.compose.runtime.x1_2
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdOriginalViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class PasswordVisibilityRef2(receiver: Any): FunctionReferenceImpl(1, receiver, UpdatePwdOriginalViewModel::class.java, "onVisiblePassword", "onVisiblePassword(Z)V", 0),
    Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        // Hands p0 and the receiver's newPasswordVisible state to x1_2.x. Another receiver type
        // throws ClassCastException.
        x1_2.x(p0, (this.receiver as UpdatePwdOriginalViewModel).newPasswordVisible, null)
    }
}
