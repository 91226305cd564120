package com.zenbero.app.feature.platform.invite.view

import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRecordViewModel
import uistate.DeviceStatus

internal class InvitationRecordShouldLoadMore(
    private val viewModel: InvitationRecordViewModel,
) : (Int, Int) -> Boolean {
    /**
     * With count 20 this fires once lastIndex is 17 or more. It is never true for an empty list.
     */
    override fun invoke(lastIndex: Int, count: Int): Boolean {
        val state = viewModel.footerStateFlow
        // Load more once the last visible item is within three of the end
        return lastIndex >= count - 3
            && state.value != DeviceStatus.LOADING
            && state.value != DeviceStatus.NO_MORE
            && viewModel.itemsFlow.value.isNotEmpty()
    }
}
