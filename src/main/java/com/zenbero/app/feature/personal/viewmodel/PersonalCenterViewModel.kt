package com.zenbero.app.feature.personal.viewmodel

import androidx.lifecycle.viewModelScope

import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.feature.personal.view.PersonalCenterCallback
import com.zenbero.app.navigation.NavigationEventHolder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.e1_2
import kotlinx.coroutines.flow.stateIn

import org.json.JSONObject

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
        .stateIn(viewModelScope, e1_2.a(2), null)
    val showDialog = MutableStateFlow(false)
    val showDialogFlow get() = showDialog
    val menuItems = MutableStateFlow(emptyList<JSONObject>())
    val menuItemsFlow get() = menuItems
    var phoneNumber: String? = null

    /**
     * Runs in viewModelScope, so the request is cancelled when this ViewModel is cleared.
     */
    fun fetchUserInfo() {
        NetResultHandler.collectResult(
            viewModelScope,
            repository.userinfo.toStateFlow(),
            onSuccess = PersonalCenterCallback(this, 5),
        )
    }
}
