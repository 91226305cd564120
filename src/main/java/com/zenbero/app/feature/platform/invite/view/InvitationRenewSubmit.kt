/*
 * Submits renewal codes. It sets mutableRenewing, splits the input into trimmed codes, one per
 * line, and sends them with the chosen device ids through invitationCodeUseRenewal. Success shows
 * a toast and navigates back. onFinally clears mutableRenewing whatever the outcome.
 */
package com.zenbero.app.feature.platform.invite.view

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.InviteUseParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel

internal class InvitationRenewSubmit(
    private val viewModel: InvitationRenewViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.mutableRenewing.value = true
        // One code per line; blank lines are skipped
        val records = viewModel.mutableInput.value
            .split("\n")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        val deviceIds = viewModel.deviceIds.value
        // Unlike the add flow, the device ids fill the first argument, no user id is passed, and
        // the third argument is 2 rather than 1. For example, input "A\n\n B " gives records [A,
        // B].
        val param = InviteUseParam(deviceIds, records, 2)
        // A refused code shows the server's message; renewing ends either way.
        NetResultHandler.collectResult(
            viewModel.viewModelScope,
            viewModel.pageRepository.invitationCodeUseRenewal(param).toStateFlow(),
            true,
            onSuccess = {
                Toast.makeText(ApiEnvConfig.appContext(), "续期成功", Toast.LENGTH_SHORT).show()
                viewModel.navigateBack()
            },
            onFinally = { viewModel.mutableRenewing.value = false },
        )
    }
}
