package com.zenbero.app.feature.auth.viewmodel

import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The password pages reached by SMS code (routes auth/pwdResetRoot, auth/pwdUpdateFromOldPwd): the
 * form's phone, code and new password, the phone starting as the signed-in user's, as the
 * view-model factory sets them up. It makes no request of its own.
 */
class FromVerifyCodeViewModel(
    appState: AuthSessionStore,
    navigator: NavigationEventHolder,
) : BaseViewModel(appState, navigator) {
    val phone = MutableStateFlow(appState.user.value?.phone ?: "")
    val code = MutableStateFlow("")
    val password = MutableStateFlow("")
}
