/*
 * Sets the view model's mutableRetry flag to true each time it is invoked.
 */
package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.LoginViewModel

/**
 * 登录页：显示环境切换弹窗的状态更新封装。
 */
class LoginEnvironmentDialogStateHandler(private val viewModel: LoginViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.mutableRetry.value = true
    }
}
