package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel

/**
 * 忘记密码页：切换确认密码显示隐藏时的状态事件封装。
 */
class ForgetVisiblePasswordAssHandler(private val viewModel: ForgetPasswordViewModel) :
    (Boolean) -> Unit {
    /**
     * The toggle value z is stored in mutablePasswordVisible.
     */
    override fun invoke(z: Boolean) {
        viewModel.mutablePasswordVisible.value = z
    }
}
