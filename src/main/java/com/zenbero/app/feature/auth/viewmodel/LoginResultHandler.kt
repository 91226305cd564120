package com.zenbero.app.feature.auth.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.model.entity.User
import com.zenbero.app.feature.auth.view.LoginDismissAction
import com.zenbero.app.getMmkv
import com.zenbero.app.loginAccountKey
import com.bumptech.glide.d_2
import app.net.response.NetworkResponse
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
                        getMmkv().putString(loginAccountKey, value.phone)
                        viewModel.viewModelScope.launch {
                            SaveUserLambda(viewModel, value)
                        }
                        d_2.b0("登录成功")
                        viewModel.mutableUiState.value = UnitResult(Unit)
                    }
                Unit
            }
            1 -> {
                val value = p1 as NetworkResponse
                        BaseViewModel.startCountdown(viewModel, LoginResultHandler(viewModel, 5), LoginDismissAction(viewModel, 1))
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
                val value = p1 as Int
                        viewModel.mutableTabIndex.value = value
            }
        }
    }
}
