package com.zenbero.app.feature.auth.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Bind a phone after a third-party login (route auth/bindMobile?token=): the login answered
 * status 1 with a bind token; the phone is signed in by SMS code with that token sent as header m.
 * The handlers in feature/auth/view (PhoneChangeHandler, SendVerifyCodeHandler, SubmitHandler ...)
 * write these flows; the screen reads phone, code, loading and countdown.
 */
class BindMobileViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder,
) : BaseViewModel(appState, navigator) {
    val savedToken: StateFlow<String> = savedStateHandle.getStateFlow("token", "")
    val mutablePhone = MutableStateFlow("")
    val mutableCode = MutableStateFlow("")
    val mutableLoading = MutableStateFlow(false)
    // Seconds left before another code may be requested.
    val mutableCountdown = MutableStateFlow(0)
    val mutableSubmitEnabled = MutableStateFlow(false)

    val phone get() = mutablePhone
    val code get() = mutableCode
    val loading get() = mutableLoading
    val countdown get() = mutableCountdown

    fun updateSubmitEnabled() {
        mutableSubmitEnabled.value = mutablePhone.value.isNotEmpty() && mutableCode.value.isNotEmpty()
    }
}
