/*
 * Holds the security-check password reset form: masked phone, code, new password and confirmation
 * as text flows, their visibility flags, a countdown value and a submit flag. On creation the
 * phone is filled from the session user; updateSubmitEnabled recomputes the submit flag, and
 * onBackClick leaves through BaseViewModel navigation.
 */
package com.zenbero.app.feature.personal.viewmodel

import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.getMmkv
import com.zenbero.app.loginAccountKey
import com.zenbero.app.navigation.NavigationEventHolder

import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

/**
 * Both security password fields start visible.
 */
class UpdatePwdSecurityViewModel(
    appState: AuthSessionStore,
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    val phoneInput = MutableStateFlow("")
    val phoneInputFlow get() = phoneInput

    val codeInput = MutableStateFlow("")
    val codeInputFlow get() = codeInput

    val newPasswordInput = MutableStateFlow("")
    val newPasswordInputFlow get() = newPasswordInput

    val confirmPasswordInput = MutableStateFlow("")
    val confirmPasswordInputFlow get() = confirmPasswordInput

    val newPasswordVisible = MutableStateFlow(true)
    val newPasswordVisibleFlow get() = newPasswordVisible

    val confirmPasswordVisible = MutableStateFlow(true)
    val confirmPasswordVisibleFlow get() = confirmPasswordVisible

    val submitEnabled = MutableStateFlow(false)
    val submitEnabledFlow get() = submitEnabled

    val countdownSeconds = MutableStateFlow(0)
    val countdownSecondsFlow get() = countdownSeconds

    init {
        // Reads the stored login account, empty if absent; it is only logged at verbose level.
        val phoneNumber = getMmkv().getString(loginAccountKey, "")
        Timber.v("手机号码：${phoneNumber ?: ""}")
        // The user is read once; with no user phoneInput stays empty.
        val user = appState.user.value
        if (user != null) {
            val phone = user.phone
            // Masks the middle digits of the phone number
            val masked =
                if (phone.isEmpty() || phone.length < 11) ""
                else "${phone.substring(0, 3)}****${phone.substring(7, 11)}"
            // Same masking as the code-based form: "13812345678" becomes "138****5678", and
            // shorter phones give "".
            phoneInputFlow.value = masked
        }

    }

    /**
     * Because phoneInput is part of the check, a missing or short phone keeps submit disabled
     * whatever is typed.
     */
    fun updateSubmitEnabled() {
        submitEnabled.value =
            phoneInput.value.isNotEmpty() &&
                codeInput.value.isNotEmpty() &&
                newPasswordInput.value.isNotEmpty() &&
                confirmPasswordInput.value.isNotEmpty()
    }

    val repository get() = pageRepository

    fun onBackClick() = navigateBack()
}
