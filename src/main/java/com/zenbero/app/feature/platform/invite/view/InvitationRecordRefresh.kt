/*
 * Pull-to-refresh action. It does nothing while a footer load is running; otherwise it raises
 * refreshing, resets page to 1 and reloads.
 */
package com.zenbero.app.feature.platform.invite.view

import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRecordViewModel
import uistate.DeviceStatus

internal class InvitationRecordRefresh(
    private val viewModel: InvitationRecordViewModel,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.footerState.value == DeviceStatus.LOADING) return
        viewModel.refreshing.value = true
        viewModel.page = 1
        viewModel.load()
    }
}
