/*
 * Shared result callback for LoginViewModel, in which kind decides how the untyped result is used.
 * Kind 0 handles a fetched User. Kinds 2 to 4 pass a non-null Auth to handleAuth. Kind 1 starts a
 * countdown whose values go to a kind-5 handler, and that handler falls into the else branch.
 */
package com.zenbero.app.feature.auth.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.model.entity.User
import com.zenbero.app.feature.auth.view.LoginDismissAction
import com.zenbero.app.getMmkv
import com.zenbero.app.loginAccountKey
import event.UnitResult

class LoginResultHandler(
    val viewModel: LoginViewModel,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val value = p1 as User?
                if (value != null) {
                        // The phone is stored under loginAccountKey before the user is saved in a
                        // new viewModelScope coroutine. The toast and the UnitResult do not wait
                        // for that save to finish.
                        getMmkv().putString(loginAccountKey, value.phone)
                        viewModel.viewModelScope.launch(block = SaveUserLambda(viewModel, value))
                        Toast.makeText(ApiEnvConfig.appContext(), "登录成功", Toast.LENGTH_SHORT).show()
                        viewModel.mutableUiState.value = UnitResult(Unit)
                    }
                // A null user skips every step, and the branch just yields Unit.
                Unit
            }
            1 -> {
                        // The second argument runs LoginDismissAction with kind 1.
                        viewModel.startCountdown(LoginResultHandler(viewModel, 5)) { LoginDismissAction(viewModel, 1).invoke() }
            }
            2 -> {
                val value = p1 as Auth?
                if (value != null) {
                            viewModel.handleAuth(value)
                        }
            }
            3 -> {
                val value = p1 as Auth?
                if (value != null) {
                                    viewModel.handleAuth(value)
                                }
            }
            4 -> {
                val value = p1 as Auth?
                if (value != null) {
                            viewModel.handleAuth(value)
                        }
            }
            else -> {
                // Reached for kind 5 and any other unlisted kind, and the Int becomes
                // mutableTabIndex. A null or non-Int p1 makes the cast throw.
                val value = p1 as Int
                        viewModel.mutableTabIndex.value = value
            }
        }
    }
}
