package com.zenbero.app.feature.platform.invite.view

import androidx.compose.runtime.x1_2
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel

internal class InvitationRenewValueChange(
    private val viewModel: InvitationRenewViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Submitting needs both text and at least one selected device id.
        x1_2.x(
            value.isNotEmpty() && viewModel.mutableDeviceIds.value.isNotEmpty(),
            viewModel.mutableCanSubmit,
            null,
        )
        viewModel.mutableInput.value = value
    }
}
