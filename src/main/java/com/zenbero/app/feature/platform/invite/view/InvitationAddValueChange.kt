package com.zenbero.app.feature.platform.invite.view

import androidx.compose.runtime.x1_2
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddViewModel

/**
 * Text is stored raw with newlines; InvitationAddClick splits it into one code per line on submit.
 */
internal class InvitationAddValueChange(
    private val viewModel: InvitationAddViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        x1_2.x(value.isNotEmpty(), viewModel.mutableActivating, null)
        viewModel.mutableCode.value = value
    }
}
