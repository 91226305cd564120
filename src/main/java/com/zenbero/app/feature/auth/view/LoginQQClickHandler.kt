/*
 * Gates a QQ login click on the agreement flag: if it is unset, it shows a toast asking the user
 * to accept the terms and skips the onAgreed callback.
 */
package com.zenbero.app.feature.auth.view

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel

/**
 * 登录页：点击 QQ 登录时的状态事件封装。
 */
class LoginQQClickHandler(private val viewModel: LoginViewModel) :
    (() -> Unit) -> Unit {
    override fun invoke(onAgreed: () -> Unit) {
        if (!viewModel.mutableAgreed.value) {
            Toast.makeText(ApiEnvConfig.appContext(), "请阅读并同意协议内容", Toast.LENGTH_SHORT).show()
            return
        }
        onAgreed()
    }
}
