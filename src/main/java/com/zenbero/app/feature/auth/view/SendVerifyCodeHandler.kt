/*
 * Sends a verification-code request for the entered phone number. The number must be exactly 11
 * characters, or a toast is shown and nothing is sent. The request runs in the view model's scope,
 * and its success goes to BindMobileResultHandler in mode 0.
 */
package com.zenbero.app.feature.auth.view

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig

import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.auth.viewmodel.BindMobileResultHandler
import com.zenbero.app.feature.auth.viewmodel.BindMobileViewModel
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.toStateFlow

class SendVerifyCodeHandler(private val receiver: BindMobileViewModel) : Function0<Unit> {
    override fun invoke() {
        val phone = receiver.mutablePhone
        // Only the length is checked, not the characters, so any 11-character text passes; 10 or
        // 12 characters stop here.
        if (phone.value.length != 11) {
            Toast.makeText(ApiEnvConfig.appContext(), "请输入有效的手机号", Toast.LENGTH_SHORT).show()
            return
        }
        val scope = receiver.viewModelScope
        // The repository call is turned into a StateFlow before it is handed to the result
        // collector.
        val request = receiver.pageRepository.getVerifyCode(phone.value).toStateFlow()
        val onResult = BindMobileResultHandler(receiver, 0)
        NetResultHandler.collectResult(scope, request, false, onSuccess = onResult)
    }
}
