package com.zenbero.app.feature.platform.invite.view

import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRecordViewModel
import uistate.DeviceStatus

internal class InvitationRecordLoadMore(
    private val viewModel: InvitationRecordViewModel,
) : () -> Unit {
    override fun invoke() {
        val current = viewModel.footerState.value
        // FAILED also stops paging here. Only InvitationRecordRetry, which starts again from page
        // 1, gets past it.
        if (current == DeviceStatus.LOADING || current == DeviceStatus.NO_MORE || current == DeviceStatus.FAILED) return
        viewModel.footerState.value = DeviceStatus.LOADING
        // load() already moved page on after the last full page, so it asks for the next one.
        viewModel.load()
    }
}
