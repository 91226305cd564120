/*
 * Requests a forgot-password verification code for the phone number held in the view model, after
 * a length check, and routes a successful reply to ForgetPasswordResultHandler with the argument
 * 1.
 */
package com.zenbero.app.feature.auth.view

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.auth.viewmodel.ForgetPasswordResultHandler
import com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel

/**
 * 忘记密码页：发送验证码动作及其入参封装。
 */
class ForgetSendVerifyCodeHandler(private val viewModel: ForgetPasswordViewModel) :
    () -> Unit {
    override fun invoke() {
        val number = viewModel.mutablePhone.value;
        // Only exactly 11 characters pass; a 10- or 12-character entry shows a toast and sends
        // nothing.
        if (number.length != 11) {
            Toast.makeText(ApiEnvConfig.appContext(), "请输入有效的手机号", Toast.LENGTH_SHORT).show();
            return
        };
        NetResultHandler.collectResult(
            viewModel.viewModelScope,
            viewModel.repository.getPwdVerifyCode(number).toStateFlow(),
            onSuccess = ForgetPasswordResultHandler(viewModel, 1)
        )
    }
}
