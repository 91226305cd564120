package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel

/**
 * Passes the toggled value together with newPasswordVisible; the third argument is always null.
 */
class VisiblePasswordToggle(val viewModel: UpdatePwdSecurityViewModel) : (Boolean) -> Unit{
    override fun invoke(p1: Boolean) {
        viewModel.newPasswordVisible.value = p1
    }
}
