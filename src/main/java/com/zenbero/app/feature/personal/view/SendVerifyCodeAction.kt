/*
 * Requests an SMS security code after two guards, each of which shows a toast and stops on
 * failure. The entered phoneInput must be exactly 11 characters long. The code is then sent to the
 * phone stored on the current user in appState, and the result on success goes to
 * UpdatePwdSecurityCallback tagged 0.
 */
package com.zenbero.app.feature.personal.view

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityCallback
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel
import com.zenbero.app.core.net.result.toStateFlow

class SendVerifyCodeAction(val viewModel: UpdatePwdSecurityViewModel) : () -> Unit{
    override fun invoke() {
        // Only length is checked: a 12-character entry is rejected, while any 11 characters pass,
        // digits or not.
        if (viewModel.phoneInput.value.length != 11) {
            Toast.makeText(ApiEnvConfig.appContext(), "请输入有效的手机号", Toast.LENGTH_SHORT).show()
            return
        }
        val user = viewModel.appState.user.value
        val phone = user?.phone

        if (phone.isNullOrEmpty()) {
            Toast.makeText(ApiEnvConfig.appContext(), "手机号码不存在", Toast.LENGTH_SHORT).show()
            return
        }
        NetResultHandler.collectResult(
            viewModel.viewModelScope,
            viewModel.repository.secureCode(phone = phone).toStateFlow(),
            false,
            onSuccess = UpdatePwdSecurityCallback(viewModel, 0)
        )
    }
}
