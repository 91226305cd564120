/*
 * Submits a password reset by verify code once local checks pass. The checks run in this order:
 * the user has a stored phone, the new password meets the length and character rules, and both
 * password fields match. The first failing check shows a short toast and returns without a
 * request. When all pass, the phone, code and both passwords go to forgetPasswordByCode, and the
 * result is collected in the view model's scope with UpdatePwdCodeCallback given 1.
 */
package com.zenbero.app.feature.personal.view

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeCallback
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel
import com.zenbero.app.core.net.result.toStateFlow

class SubmitPasswordRef(private val vm_ref: UpdatePwdCodeViewModel) : () -> Unit {
    override fun invoke() {
        // Validate the new password and submit it with the verify code
        val passwordA = vm_ref.newPassword.value
        val passwordB = vm_ref.confirmPassword.value
        val myphone = vm_ref.appState.user.value?.phone
        if (myphone.isNullOrEmpty()) {
            Toast.makeText(ApiEnvConfig.appContext(), "\u624b\u673a\u53f7\u7801\u4e0d\u5b58\u5728", Toast.LENGTH_SHORT).show()
            return
        }
        // Letters and digits are checked in the new password
        if (
            passwordA.length !in 8..16 ||
            !passwordA.any { it.isLetter() } ||
            !passwordA.any { it.isDigit() }
        ) {
            // For example, "abc12345" (8 characters) passes, "12345678" fails for lacking a
            // letter, and a 17-character mix fails on length; isLetter also accepts non-Latin
            // letters.
            Toast.makeText(ApiEnvConfig.appContext(), "密码必须是8-16位的英文字母、数字、字符组合 (不能是纯数字、纯字母或纯字符)", Toast.LENGTH_SHORT).show()
            return
        }
        // Matching is checked only after the format check, so two different invalid passwords
        // report the format error.
        if(passwordA != passwordB){
            Toast.makeText(ApiEnvConfig.appContext(), "两次输入的新密码不一致", Toast.LENGTH_SHORT).show()
            return
        }
        // The phone is already smart-cast to a non-null String here; the verify code is sent as
        // typed, without any check in this method.
        val params = mutableMapOf("phone" to myphone)
        params["phoneCode"] = vm_ref.verifyCode.value
        params["newPassword"] = passwordA
        params["confirmNewPassword"] = passwordB
        NetResultHandler.collectResult(
            scope = vm_ref.viewModelScope,
            flow = vm_ref.repository.forgetPasswordByCode(params).toStateFlow(),
            onSuccess = UpdatePwdCodeCallback(vm_ref, 1)
        )
    }
}
