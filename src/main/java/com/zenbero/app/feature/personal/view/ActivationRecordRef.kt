/*
 * Click handler that hides the invite sheet on the view model, then navigates to the invite record
 * route.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel

class ActivationRecordRef(private val vm_ref: PersonalViewModel) : () -> Unit {
    override fun invoke() {
        vm_ref.inviteSheetVisible.value = false
        vm_ref.navigateTo("invite/record")
    }
}
