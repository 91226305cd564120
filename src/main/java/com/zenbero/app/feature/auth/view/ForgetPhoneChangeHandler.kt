/*
 * Copies each phone-number edit into the view model, then lets it recompute whether submission is
 * allowed.
 */
package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel

/**
 * 忘记密码页：修改手机号时的状态事件封装。
 */
class ForgetPhoneChangeHandler(private val viewModel: ForgetPasswordViewModel) :
    (String) -> Unit {
    override fun invoke(phone: String) {
        viewModel.mutablePhone.value = phone;
        viewModel.updateSubmitEnabled()
    }
}
