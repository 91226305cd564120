package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdOriginalViewModel

class AssPasswordVisibilityRef(private val receiver: Any):
    Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        // Stores p0 in the receiver's confirmPasswordVisible state. The receiver must be
        // an UpdatePwdOriginalViewModel.
        (this.receiver as UpdatePwdOriginalViewModel).confirmPasswordVisible.value = p0
    }
}
