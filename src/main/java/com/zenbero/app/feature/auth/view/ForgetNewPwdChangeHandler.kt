/*
 * Writes each new-password edit into the view model and then refreshes the submit button's enabled
 * state.
 */
package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel

/**
 * 忘记密码页：修改新密码时的状态事件封装。
 */
class ForgetNewPwdChangeHandler(private val viewModel: ForgetPasswordViewModel) :
    (String) -> Unit {
    override fun invoke(pwd: String) {
        viewModel.mutablePassword.value = pwd;
        viewModel.updateSubmitEnabled()
    }
}
