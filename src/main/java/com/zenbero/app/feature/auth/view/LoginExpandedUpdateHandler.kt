package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.LoginViewModel

/**
 * 登录页：更新展开状态的状态更新封装。
 */
class LoginExpandedUpdateHandler(private val viewModel: LoginViewModel) :
    (Boolean) -> Unit {
    /**
     * The expanded flag z is stored in mutableCodeSent.
     */
    override fun invoke(z: Boolean) {
        viewModel.mutableCodeSent.value = z
    }
}
