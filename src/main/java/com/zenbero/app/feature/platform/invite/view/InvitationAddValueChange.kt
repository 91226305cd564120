/*
 * Copies the typed codes into mutableCode and sets mutableActivating to true for any non-empty
 * text and false once it is cleared.
 */
package com.zenbero.app.feature.platform.invite.view

import com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddViewModel

internal class InvitationAddValueChange(
    private val viewModel: InvitationAddViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.mutableActivating.value = value.isNotEmpty()
        viewModel.mutableCode.value = value
    }
}
