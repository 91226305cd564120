package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdOriginalViewModel

class PasswordOriginalVisibilityRef(private val receiver: Any):
    Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        // Stores p0 in the receiver's passwordVisible state. The receiver must be an
        // UpdatePwdOriginalViewModel.
        (this.receiver as UpdatePwdOriginalViewModel).passwordVisible.value = p0
    }
}
