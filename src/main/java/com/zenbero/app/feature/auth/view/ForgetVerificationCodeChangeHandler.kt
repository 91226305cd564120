/*
 * Stores each verification-code edit in the view model, then has it refresh whether the submit
 * button is enabled.
 */
package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel

/**
 * 忘记密码页：修改验证码时的状态事件封装。
 */
class ForgetVerificationCodeChangeHandler(private val viewModel: ForgetPasswordViewModel) :
    (String) -> Unit {
    override fun invoke(code: String) {
        viewModel.mutableCode.value = code;
        viewModel.updateSubmitEnabled()
    }
}
