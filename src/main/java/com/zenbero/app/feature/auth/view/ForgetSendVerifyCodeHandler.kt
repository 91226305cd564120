package com.zenbero.app.feature.auth.view

import androidx.compose.runtime.x1_2
import androidx.lifecycle.viewModelScope
import app.ui.AbstractDecoder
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
        // Only the length is checked, so any 11-character input passes. With 10 or 12 characters a
        // prompt is shown and nothing is sent.
        if (number.length != 11) {
            x1_2.u("请输入有效的手机号");
            return
        };
        // The 1 given to ForgetPasswordResultHandler tells this request apart from the submit,
        // which passes 0.
        NetResultHandler.collectRequest(
            viewModel.viewModelScope,
            AbstractDecoder.wrapRequest(viewModel.repository.getPwdVerifyCode(number)),
            false,
            onSuccess = ForgetPasswordResultHandler(viewModel, 1)
        )
    }
}
