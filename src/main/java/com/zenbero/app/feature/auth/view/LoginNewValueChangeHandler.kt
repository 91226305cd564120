/*
 * Routes a text edit by index to phone (0), password (1) or phone code (2), then refreshes the
 * login button.
 */
package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.LoginViewModel

/**
 * 登录页：修改文本框（手机号、密码、验证码）时的状态事件封装。
 */
class LoginNewValueChangeHandler(private val viewModel: LoginViewModel) :
    (Int, String) -> Unit {
    override fun invoke(index: Int, value: String) {
        when (index) {
            0 -> viewModel.mutablePhone.value = value
            1 -> viewModel.mutablePassword.value = value
            2 -> viewModel.mutablePhoneCode.value = value
        };
        viewModel.updateLoginButtonState()
    }
}
