package com.zenbero.app.feature.personal.view

import androidx.compose.runtime.x1_2
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel

/**
 * Passes the toggled value together with agreementChecked; the third argument is always null.
 */
class VisiblePasswordToggle(val viewModel: UpdatePwdSecurityViewModel) : (Boolean) -> Unit{
    override fun invoke(p1: Boolean) {
        x1_2.x(p1, viewModel.agreementChecked, null)
    }
}
