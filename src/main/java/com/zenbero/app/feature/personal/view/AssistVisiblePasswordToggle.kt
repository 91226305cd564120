package com.zenbero.app.feature.personal.view

import androidx.compose.runtime.x1_2
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel

/**
 * Same call shape as VisiblePasswordToggle, but paired with countdownEnabled.
 */
class AssistVisiblePasswordToggle(val viewModel: UpdatePwdSecurityViewModel) : (Boolean) -> Unit{
    override fun invoke(p1: Boolean) {
        x1_2.x(p1, viewModel.countdownEnabled, null)
    }
}
