/*
 * Stores the tapped invitee index in mutableSelectedCount, which InvitationAddClick then uses to
 * pick from mutableInvitees.
 */
package com.zenbero.app.feature.platform.invite.view

import com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddViewModel

internal class InvitationAddSystemSelect(
    private val viewModel: InvitationAddViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.mutableSelectedCount.value = index
    }
}
