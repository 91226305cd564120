/*
 * Zero-argument callback that forwards a back click to the security view model's onBackClick.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel

class SecurityBackClickRef(private val vm_ref: UpdatePwdSecurityViewModel) : () -> Unit {
    override fun invoke() { vm_ref.onBackClick() }
}
