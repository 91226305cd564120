/*
 * Forwards a back-button click on the forgot-password page to the view model's navigateBack.
 */
package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel

/**
 * 忘记密码页：点击返回按钮的状态事件封装。
 */
class ForgetBackClickHandler(private val viewModel: ForgetPasswordViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.navigateBack()
    }
}
