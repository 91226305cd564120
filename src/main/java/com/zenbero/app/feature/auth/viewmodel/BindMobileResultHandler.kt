/*
 * Each instance is one callback with a fixed kind. Kind 3 saves the session and then starts a
 * user-info request whose success is a new handler of kind 4, which ends the flow. Any kind other
 * than 0 and 3 takes the user path, and loading is cleared only at the end of that path or on a
 * user-info error.
 */
package com.zenbero.app.feature.auth.viewmodel

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.model.entity.User
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.loginAccountKey
import com.zenbero.app.userKeyCacheKey
import kotlinx.coroutines.launch

/**
 * Results of the bind-phone page: 0 the code was sent (60 s countdown), 3 the bind login answered
 * (the session is saved as the login page saves it, then the user is fetched), 4 the user (saved,
 * "登录成功", on to the main page).
 */
class BindMobileResultHandler(
    private val viewModel: BindMobileViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // The second lambda passed to startCountdown sets the countdown back to 0.
            0 -> viewModel.startCountdown({ viewModel.mutableCountdown.value = it }) { viewModel.mutableCountdown.value = 0 }
            // A null payload does nothing, and a payload that is not an Auth makes the cast throw.
            3 -> (p1 as Auth?)?.let { auth ->
                viewModel.viewModelScope.launch {
                    currentAccount = auth.token
                    // The token is kept in memory and in MMKV. The bound phone is remembered as
                    // the login account, as the password login does.
                    getMmkv().putString(userKeyCacheKey, auth.token)
                    getMmkv().putString(loginAccountKey, viewModel.mutablePhone.value)
                    viewModel.appState.saveAuth(auth)
                    viewModel.appState.authStoreRepository.clearThirdLoginBindToken()
                    // This request starts only after every saving step above has run in the same
                    // coroutine. If it fails, loading is cleared and the page stays where it is.
                    NetResultHandler.collectResult(viewModel.viewModelScope, viewModel.pageRepository.getUserinfo().toStateFlow(),
                        onError = { viewModel.mutableLoading.value = false },
                        onSuccess = BindMobileResultHandler(viewModel, 4))
                }
            }
            else -> (p1 as User?)?.let { user ->
                viewModel.viewModelScope.launch {
                    // The user is saved before loading is cleared and the page navigates to main.
                    BindMobileSaveUserLambda(viewModel, user)
                    viewModel.mutableLoading.value = false
                    Toast.makeText(ApiEnvConfig.appContext(), "登录成功", Toast.LENGTH_SHORT).show()
                    viewModel.navigateTo("main")
                }
            }
        }
    }
}
