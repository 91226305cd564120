package com.zenbero.app.feature.personal.view

import androidx.compose.runtime.x1_2
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityCallback
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel
import common.toStateFlow

class SendVerifyCodeAction(val viewModel: UpdatePwdSecurityViewModel) : () -> Unit{
    override fun invoke() {
        // The input must be exactly 11 characters, but the code is sent to the phone held in the
        // user state.
        if (viewModel.passwordInput.value.length != 11) {
            x1_2.u("请输入有效的手机号")
            return
        }
        val user = viewModel.userState.userFlow.state.value
        val phone = user?.phone

        if (phone.isNullOrEmpty()) {
            x1_2.u("手机号码不存在")
            return
        }
        NetResultHandler.request(
            viewModel.viewModelScope,
            viewModel.repository.secureCode(phone = phone).toStateFlow(),
            false,
            onSuccess = UpdatePwdSecurityCallback(viewModel, 0)
        )
    }
}
