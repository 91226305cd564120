package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.LoginViewModel

/**
 * 登录页：获取手机权限提示的可见性状态更新封装。
 */
class LoginPermissionsHudHandler(private val viewModel: LoginViewModel) :
    (Boolean) -> Unit {
    /**
     * The visibility flag z is stored in mutableLoading.
     */
    override fun invoke(z: Boolean) {
        viewModel.mutableLoading.value = z
    }
}
