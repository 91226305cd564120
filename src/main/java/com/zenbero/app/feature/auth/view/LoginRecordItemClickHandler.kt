/*
 * Fills the phone and password inputs from the saved record at the clicked index, then refreshes
 * the login button state.
 */
package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.LoginViewModel

/**
 * 登录页：点击账号记录时的状态更新封装（把账号和密码回填到输入框）。
 */
class LoginRecordItemClickHandler(private val viewModel: LoginViewModel) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        val list = viewModel.mutableOptions.value;
        // An index outside the list, including any index on an empty list, is ignored.
        if (index in list.indices) {
            val record = list[index];
            viewModel.mutablePhone.value = record.account;
            viewModel.mutablePassword.value = record.password;
            viewModel.updateLoginButtonState()
        }
    }
}
