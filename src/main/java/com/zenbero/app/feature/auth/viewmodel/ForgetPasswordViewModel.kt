package com.zenbero.app.feature.auth.viewmodel

import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Forgot password (route auth/forgetPwd): phone, SMS code, new password and its confirmation.
 * The Forget* handlers in feature/auth/view write these flows.
 */
class ForgetPasswordViewModel(
    appState: AuthSessionStore,
    val repository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {
    val mutablePhone = MutableStateFlow("")
    val mutableCode = MutableStateFlow("")
    val mutablePassword = MutableStateFlow("")
    val mutableConfirmPassword = MutableStateFlow("")
    // The new password is shown masked.
    val mutableSendEnabled = MutableStateFlow(true)
    // The confirmation is shown masked.
    val mutablePasswordVisible = MutableStateFlow(true)
    val mutableCountdown = MutableStateFlow(0)
    val mutableSubmitEnabled = MutableStateFlow(false)

    /** Checks only that each field is non-empty, as the other password pages do. */
    fun updateSubmitEnabled() {
        mutableSubmitEnabled.value = mutablePhone.value.isNotEmpty() && mutableCode.value.isNotEmpty() &&
            mutablePassword.value.isNotEmpty() && mutableConfirmPassword.value.isNotEmpty()
    }
}
