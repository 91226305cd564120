/*
 * Validates the new security password and submits it with the SMS code for the stored user's
 * phone. The checks run in order and stop at the first failure with a toast: stored phone present,
 * then password rule, then confirmation match. On success the result goes to
 * UpdatePwdSecurityCallback tagged 1.
 */
package com.zenbero.app.feature.personal.view

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityCallback
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel
import com.zenbero.app.core.net.result.toStateFlow

class SubmitPasswordUpdateAction(
    val viewModel: UpdatePwdSecurityViewModel
) : () -> Unit {
    override fun invoke() {
        // These hold the observable state objects, and their current values are read at each check
        // below.
        val confirmPwd = viewModel.confirmPasswordInput
        val newPwd = viewModel.newPasswordInput
        val user = viewModel.appState.user.value
        val phone = user?.phone
        if (phone.isNullOrEmpty()) {
            Toast.makeText(ApiEnvConfig.appContext(), "手机号码不存在", Toast.LENGTH_SHORT).show()
            return
        }

        // 2. 校验新密码为 6-16 位且含字母和数字
        if (newPwd.value.length !in 6..16 ||
            !newPwd.value.any { it.isLetter() } ||
            !newPwd.value.any { it.isDigit() }
        ) {
            // The rule is a length of 6 to 16 plus at least one letter and one digit. "abc123"
            // passes, while "123456" and "abcdefgh" fail, and symbols may appear alongside.
            Toast.makeText(ApiEnvConfig.appContext(), "密码必须是6-16位的英文字母、数字、字符组合 (不能是纯数字、纯字母或纯字符)", Toast.LENGTH_SHORT).show()
            return
        }

        // 3. 校验两次输入的新密码是否一致
        if (newPwd.value != confirmPwd.value) {
            // The comparison is exact and case-sensitive, so "Abc123" against "abc123" is rejected
            // here.
            Toast.makeText(ApiEnvConfig.appContext(), "两次输入的新密码不一致", Toast.LENGTH_SHORT).show()
            return
        }

        // 4. 满足条件，提交网络请求
        val paramsMap = mutableMapOf("phone" to phone)
        // The SMS code comes from codeInput.
        paramsMap["phoneCode"] = viewModel.codeInput.value
        paramsMap["newPassword"] = newPwd.value
        paramsMap["confirmNewPassword"] = confirmPwd.value

        // codeInput is never checked before this point, so an empty SMS code is still submitted.
        // The request runs in viewModelScope and is cancelled if the view model is cleared.
        NetResultHandler.collectResult(
            scope = viewModel.viewModelScope,
            flow = viewModel.repository.updateSecureCode(paramsMap).toStateFlow(),
            onSuccess = UpdatePwdSecurityCallback(viewModel, 1)
        )
    }
}
