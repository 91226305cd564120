/*
 * Stores the chosen login mode index and recomputes the login button state for that mode.
 */
package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.LoginViewModel

/**
 * 登录页：切换登录方式时的状态事件封装。
 */
class LoginTabSwitchHandler(private val viewModel: LoginViewModel) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.mutableLoginMode.value = index;
        viewModel.updateLoginButtonState()
    }
}
