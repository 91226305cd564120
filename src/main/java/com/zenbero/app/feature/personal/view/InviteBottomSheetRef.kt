/*
 * Lets the invite sheet's visibility flag on the view model be passed anywhere a (Boolean) -> Unit
 * callback is expected.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel

class InviteBottomSheetRef(private val vm_ref: PersonalViewModel) : (Boolean) -> Unit {
    /**
     * Stores the new flag in inviteSheetVisible.
     */
    override fun invoke(p1: Boolean) { vm_ref.inviteSheetVisible.value = p1 }
}
