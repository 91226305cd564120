package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel

/**
 * Same call shape as VisiblePasswordToggle, but paired with countdownEnabled.
 */
class AssistVisiblePasswordToggle(val viewModel: UpdatePwdSecurityViewModel) : (Boolean) -> Unit{
    override fun invoke(p1: Boolean) {
        viewModel.countdownEnabled.value = p1
    }
}
