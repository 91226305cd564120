/*
 * Back action for the invitation record screen; it only delegates to the view model's
 * navigateBack.
 */
package com.zenbero.app.feature.platform.invite.view

import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRecordViewModel

internal class InvitationRecordBack(
    private val viewModel: InvitationRecordViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBack()
    }
}
