/*
 * Holds the screen state for adding an invitation: the code, the activating and submitting flags,
 * the invitee list and a selected count. Each flow has an internal mutable side, which same-module
 * callbacks such as ActivationResultCallback write, and a read-only public side for the UI.
 * Creating the view model starts the system version request.
 */
package com.zenbero.app.feature.platform.invite.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.SystemVersionEntity
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import state.PageState

class InvitationAddViewModel(
    appState: AuthSessionStore,
    internal val pageRepository: PageRepository,
    navigator: NavigationEventHolder,
) : BaseViewModel(appState, navigator) {

    val uiState = MutableStateFlow(PageState.INITIAL)

    internal val mutableCode = MutableStateFlow("")
    val code: StateFlow<String> = mutableCode

    internal val mutableActivating = MutableStateFlow(false)
    val activating: StateFlow<Boolean> = mutableActivating

    internal val mutableSubmitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = mutableSubmitting

    internal val mutableInvitees = MutableStateFlow<List<SystemVersionEntity>>(emptyList())
    val invitees: StateFlow<List<SystemVersionEntity>> = mutableInvitees.asStateFlow()

    internal val mutableSelectedCount = MutableStateFlow(0)
    val selectedCount: StateFlow<Int> = mutableSelectedCount.asStateFlow()

    /**
     * Guard flag for an activation request; ActivationResultCallback sets it back to false once
     * the response arrives.
     */
    internal val inFlight = AtomicBoolean(false)

    init {
        // Tied to viewModelScope; on success, InvitationAddCallback copies any non-null list into
        // mutableInvitees.
        NetResultHandler.collectResult(
            viewModelScope,
            pageRepository.androidSystemVersion().toStateFlow(),
            onSuccess = InvitationAddCallback(this),
        )
    }
}
