package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.LoginViewModel

/**
 * 登录页：切换密码显示隐藏时的状态事件封装。
 */
class LoginVisiblePasswordHandler(private val viewModel: LoginViewModel) :
    (Boolean) -> Unit {
    /**
     * The toggle value z is stored in mutableLoginVisible.
     */
    override fun invoke(z: Boolean) {
        viewModel.mutableLoginVisible.value = z
    }
}
