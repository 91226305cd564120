/*
 * Lets the password visibility flag on the view model be passed anywhere a (Boolean) -> Unit
 * callback is expected.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel

class PasswordVisibilityRef(private val vm_ref: UpdatePwdCodeViewModel) : (Boolean) -> Unit {
    /**
     * Stores the new flag in passwordVisible.
     */
    override fun invoke(p1: Boolean) { vm_ref.passwordVisible.value = p1 }
}
