package com.zenbero.app.feature.platform.invite.view

import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.k_2
import com.bumptech.glide.d_2
import com.zenbero.app.core.model.request.InviteUseParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddCallback
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddViewModel
import flows.RequestFlows
import state.PageState

internal class InvitationAddClick(
    private val viewModel: InvitationAddViewModel,
) : () -> Unit {
    override fun invoke() {
        // The compareAndSet gate drops repeated taps while a request is pending. Every early
        // return below must reset inFlight, or later taps are ignored for good.
        if (!viewModel.inFlight.compareAndSet(false, true)) return
        if (viewModel.mutableCode.value.isEmpty()) {
            d_2.a0("\u8bf7\u8f93\u5165\u9080\u8bf7\u7801")
            viewModel.inFlight.set(false)
            return
        }
        viewModel.mutableSubmitting.value = true
        viewModel.uiState.value = PageState.LOADING
        // One code per line; blank lines are skipped
        val records = viewModel.mutableCode.value
            .split("\n")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        // mutableSelectedCount is used as an index here, so it must be inside mutableInvitees'
        // range.
        val selectedUser = viewModel.mutableInvitees.value[viewModel.mutableSelectedCount.value]
        val param = InviteUseParam(null, records, 1, selectedUser.id)
        NetResultHandler.request(
            viewModel.viewModelScope,
            RequestFlows.toRequestFlow(viewModel.pageRepository.invitationCodeUser(param)),
            false,
            successHandler = InvitationAddCallback(viewModel, 1),
            finallyHandler = k_2(22, viewModel),
        )
    }
}
