/*
 * Stores the typed confirmation password in the view model, then asks it to recompute whether
 * submitting is enabled.
 */
package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel

/**
 * 忘记密码页：修改确认密码时的状态事件封装。
 */
class ForgetAssPwdChangeHandler(private val viewModel: ForgetPasswordViewModel) :
    (String) -> Unit {
    override fun invoke(pwd: String) {
        viewModel.mutableConfirmPassword.value = pwd;
        viewModel.updateSubmitEnabled()
    }
}
