package com.zenbero.app.feature.personal.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.feature.personal.view.PersonalCenterCallback
import com.zenbero.app.navigation.NavigationEventHolder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.feature.personal.viewmodel.InitPersonalDataLambda
import kotlinx.coroutines.launch

import com.zenbero.app.core.net.result.toStateFlow

/**
 * Screen state for the personal centre. Each "Flow" getter returns the same mutable flow, not a
 * read-only view.
 */
class PersonalCenterViewModel(
    appState: AuthSessionStore,
    val repository: PageRepository,
    navigator: NavigationEventHolder,
) : BaseViewModel(appState, navigator) {
    val loading = MutableStateFlow(false)
    val loadingFlow get() = loading
    val refreshing = MutableStateFlow(false)
    val refreshingFlow get() = refreshing
    val title = MutableStateFlow("")
    // The current user, only while logged in
    val userAndFlag = combine(
        appState.user,
        appState.loggedIn
    ) { user, loggedIn -> if (loggedIn && user != null) user else null }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    val showDialog = MutableStateFlow(false)
    val showDialogFlow get() = showDialog
    val menuItems = MutableStateFlow(emptyList<JSONObject>())
    val menuItemsFlow get() = menuItems
    // The deletion code user/deleteCode sent (a state, so the open dialog shows it when it comes).
    var phoneNumber: String? by mutableStateOf(null)

    /**
     * Runs in viewModelScope, so the request is cancelled when this ViewModel is cleared.
     */
    fun fetchUserInfo() {
        NetResultHandler.collectResult(
            viewModelScope,
            repository.getUserinfo().toStateFlow(),
            onSuccess = PersonalCenterCallback(this, 5),
        )
    }

    /** The picked image, sent as the multipart part "file" (user/updateAvatar). */
    fun uploadAvatar(image: ByteArray) {
        NetResultHandler.collectResult(
            viewModelScope,
            repository.updateAvatar(image.toRequestBody("image/*".toMediaType())).toStateFlow(),
            onSuccess = PersonalCenterCallback(this, 7),
        )
    }

    /** The nickname dialog's answer: closes it; a trimmed, non-empty nickname is saved (user/updateNick). */
    fun updateNick(nick: String?) {
        refreshing.value = false
        val trimmed = nick?.trim().orEmpty()
        if (trimmed.isEmpty()) return
        NetResultHandler.collectResult(
            viewModelScope,
            repository.updateNick(trimmed).toStateFlow(),
            onSuccess = PersonalCenterCallback(this, 7),
        )
    }

    /**
     * The deletion dialog's answer (its confirm opens once the user has typed the digits shown):
     * closes it; on confirm the code user/deleteCode sent is spent on user/delete/{code}.
     */
    fun confirmCancel(confirmed: Boolean) {
        showDialog.value = false
        val code = phoneNumber
        if (!confirmed || code == null) return
        NetResultHandler.collectResult(
            viewModelScope,
            repository.accountCancel(code).toStateFlow(),
            onSuccess = PersonalCenterCallback(this, 8),
        )
    }

    /** As the settings page logs out: the token is dropped, the session cleared, then back. */
    fun logout() {
        currentAccount = null
        getMmkv().remove(userKeyCacheKey)
        viewModelScope.launch { InitPersonalDataLambda(this@PersonalCenterViewModel).invoke() }
    }
}
