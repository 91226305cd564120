package com.zenbero.app.feature.personal.viewmodel

import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder

import kotlinx.coroutines.flow.MutableStateFlow

class UpdatePwdOriginalViewModel(
    appState: AuthSessionStore,
    val repository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    /**
     * The three visibility flags below all start as true.
     */
    val oldPasswordInput = MutableStateFlow("")
    val oldPasswordInputFlow get() = oldPasswordInput

    val newPasswordInput = MutableStateFlow("")
    val newPasswordInputFlow get() = newPasswordInput

    val confirmPasswordInput = MutableStateFlow("")
    val confirmPasswordInputFlow get() = confirmPasswordInput

    val passwordVisible = MutableStateFlow(true)
    val passwordVisibleFlow get() = passwordVisible

    val newPasswordVisible = MutableStateFlow(true)
    val newPasswordVisibleFlow get() = newPasswordVisible

    val confirmPasswordVisible = MutableStateFlow(true)
    val confirmPasswordVisibleFlow get() = confirmPasswordVisible

    val submitEnabled = MutableStateFlow(false)
    val submitEnabledFlow get() = submitEnabled

    /**
     * Checks only that each field is non-empty. Whitespace counts as non-empty.
     */
    fun updateSubmitEnabled() {
        submitEnabled.value =
            oldPasswordInput.value.isNotEmpty() &&
                newPasswordInput.value.isNotEmpty() &&
                confirmPasswordInput.value.isNotEmpty()
    }

}
