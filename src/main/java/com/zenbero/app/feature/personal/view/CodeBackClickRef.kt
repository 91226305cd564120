/*
 * Zero-argument callback that forwards a back click to the code view model's onBackClick.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel

class CodeBackClickRef(private val vm_ref: UpdatePwdCodeViewModel) : () -> Unit {
    override fun invoke() { vm_ref.onBackClick() }
}
