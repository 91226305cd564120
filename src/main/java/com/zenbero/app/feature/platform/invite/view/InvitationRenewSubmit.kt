package com.zenbero.app.feature.platform.invite.view

import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.k_2
import coil.disk.b_2
import com.zenbero.app.core.model.request.InviteUseParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel
import flows.RequestFlows

internal class InvitationRenewSubmit(
    private val viewModel: InvitationRenewViewModel,
) : () -> Unit {
    /**
     * Input with only blank lines gives an empty records list, and it is still sent.
     */
    override fun invoke() {
        viewModel.mutableRenewing.value = true
        // One code per line; blank lines are skipped
        val records = viewModel.mutableInput.value
            .split("\n")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        val deviceIds = viewModel.deviceIds.value
        // Type 2 carries device ids and no user id. The add flow sends type 1 with null devices
        // and the selected user's id.
        val param = InviteUseParam(deviceIds, records, 2)
        NetResultHandler.request(
            viewModel.viewModelScope,
            RequestFlows.toRequestFlow(viewModel.pageRepository.invitationCodeUseRenewal(param)),
            false,
            successHandler = b_2(7, viewModel),
            finallyHandler = k_2(23, viewModel),
        )
    }
}
