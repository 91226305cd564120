/*
 * Stores the typed codes in mutableInput and enables submission only when both the text and
 * mutableDeviceIds are non-empty.
 */
package com.zenbero.app.feature.platform.invite.view

import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel

internal class InvitationRenewValueChange(
    private val viewModel: InvitationRenewViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.mutableCanSubmit.value =
            value.isNotEmpty() && viewModel.mutableDeviceIds.value.isNotEmpty()
        viewModel.mutableInput.value = value
    }
}
