package com.zenbero.app.feature.personal.view

import androidx.compose.runtime.x1_2
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel

class AssistVisibilityRef(private val vm_ref: UpdatePwdCodeViewModel) : (Boolean) -> Unit {
    /**
     * Passes the new flag and confirmPasswordVisible to x1_2.x, with null third.
     */
    override fun invoke(p1: Boolean) { x1_2.x(p1, vm_ref.confirmPasswordVisible, null) }
}
