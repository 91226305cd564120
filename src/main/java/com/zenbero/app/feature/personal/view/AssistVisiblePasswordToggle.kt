package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel

/**
 * Same call shape as VisiblePasswordToggle, but paired with confirmPasswordVisible.
 */
class AssistVisiblePasswordToggle(val viewModel: UpdatePwdSecurityViewModel) : (Boolean) -> Unit{
    override fun invoke(p1: Boolean) {
        viewModel.confirmPasswordVisible.value = p1
    }
}
