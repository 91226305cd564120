/*
 * Requests a password-reset verify code once two checks pass. The typed phone field must be
 * exactly 11 characters, and the logged-in user must have a stored phone; if either check fails, a
 * short toast is shown and no request is made.
 */
package com.zenbero.app.feature.personal.view

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeCallback
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel
import com.zenbero.app.core.net.result.toStateFlow

class SendVerifyCodeRef(private val vm_ref: UpdatePwdCodeViewModel) : () -> Unit {
    override fun invoke() {
        // Only the length is checked, so any 11 characters pass this test.
        if (vm_ref.phone.value.length != 11) {
            Toast.makeText(ApiEnvConfig.appContext(), "\u8bf7\u8f93\u5165\u6709\u6548\u7684\u624b\u673a\u53f7", Toast.LENGTH_SHORT).show()
            return
        }
        val myphone = vm_ref.appState.user.value?.phone
        if (myphone.isNullOrEmpty()) {
            Toast.makeText(ApiEnvConfig.appContext(), "\u624b\u673a\u53f7\u7801\u4e0d\u5b58\u5728", Toast.LENGTH_SHORT).show()
            return
        }
        // The code goes to the user's stored phone, not the typed one; the result is collected in
        // the view model's scope with toasts off, and UpdatePwdCodeCallback receives 0 on success.
        NetResultHandler.collectResult(
            scope = vm_ref.viewModelScope,
            flow = vm_ref.repository.getPwdVerifyCode(myphone).toStateFlow(),
            showToast = false,
            onSuccess = UpdatePwdCodeCallback(vm_ref, 0)
        )
    }
}
