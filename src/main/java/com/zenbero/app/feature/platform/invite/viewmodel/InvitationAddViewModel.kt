package com.zenbero.app.feature.platform.invite.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.net.result.launchRequest
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import extensions.asResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import state.InitialState

class InvitationAddViewModel(
    appState: AuthSessionStore,
    private val pageRepository: PageRepository,
    navigator: NavigationEventHolder,
) : BaseViewModel(appState, navigator) {

    val uiState = MutableStateFlow(InitialState)

    private val mutableCode = MutableStateFlow("")
    val code: StateFlow<String> = mutableCode

    private val mutableActivating = MutableStateFlow(false)
    val activating: StateFlow<Boolean> = mutableActivating

    internal val mutableSubmitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = mutableSubmitting

    internal val mutableInvitees = MutableStateFlow<List<Any>>(emptyList())
    val invitees: StateFlow<List<Any>> = mutableInvitees.asStateFlow()

    private val mutableSelectedCount = MutableStateFlow(0)
    val selectedCount: StateFlow<Int> = mutableSelectedCount.asStateFlow()

    /**
     * Released in ActivationResultCallback's finally block, so it is reset even when the result
     * handling throws.
     */
    internal val inFlight = AtomicBoolean(false)

    init {
        // On creation, InvitationAddCallback receives the repository result and replaces invitees
        // only when the data is non-null. A null result keeps the empty list.
        launchRequest(
            viewModelScope,
            pageRepository.androidSystemVersion().asResult(),
            onSuccess = InvitationAddCallback(this),
        )
    }
}
