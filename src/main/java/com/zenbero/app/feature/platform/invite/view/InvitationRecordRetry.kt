/*
 * Retry action with no guard: it resets page to 1, sets the footer to LOADING and reloads from the
 * first page.
 */
package com.zenbero.app.feature.platform.invite.view

import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRecordViewModel
import uistate.DeviceStatus

internal class InvitationRecordRetry(
    private val viewModel: InvitationRecordViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.page = 1
        viewModel.footerState.value = DeviceStatus.LOADING
        viewModel.load()
    }
}
