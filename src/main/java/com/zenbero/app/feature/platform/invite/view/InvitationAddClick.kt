/*
 * Handles the add-code submit tap. The view model's inFlight flag blocks a second submission, and
 * empty input is rejected with a toast. Otherwise the text is split into one code per line and
 * sent with the selected invitee's id. Success goes to ActivationResultCallback, and onFinally
 * clears both busy flags.
 */
package com.zenbero.app.feature.platform.invite.view

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.net.response.NetworkResponse
import com.zenbero.app.core.model.request.InviteUseParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.platform.invite.viewmodel.ActivationResultCallback
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddViewModel
import state.PageState

internal class InvitationAddClick(
    private val viewModel: InvitationAddViewModel,
) : () -> Unit {
    override fun invoke() {
        // compareAndSet claims the flag atomically, so a tap made while a request is pending
        // returns at once.
        if (!viewModel.inFlight.compareAndSet(false, true)) return
        if (viewModel.mutableCode.value.isEmpty()) {
            Toast.makeText(ApiEnvConfig.appContext(), "\u8bf7\u8f93\u5165\u9080\u8bf7\u7801", Toast.LENGTH_SHORT).show()
            // The flag is reset by hand here because this return comes before collectResult, so
            // onFinally never runs.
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
        // mutableSelectedCount is used as an index into mutableInvitees, as set by
        // InvitationAddSystemSelect.
        val selectedUser = viewModel.mutableInvitees.value[viewModel.mutableSelectedCount.value]
        val param = InviteUseParam(null, records, 1, selectedUser.id)
        // A refused code shows the server's message; either way the flags are released.
        NetResultHandler.collectResult(
            viewModel.viewModelScope,
            viewModel.pageRepository.invitationCodeUser(param).toStateFlow(),
            true,
            onSuccess = { ActivationResultCallback(viewModel)(NetworkResponse(it)) },
            onFinally = {
                viewModel.inFlight.set(false)
                viewModel.mutableSubmitting.value = false
            },
        )
    }
}
