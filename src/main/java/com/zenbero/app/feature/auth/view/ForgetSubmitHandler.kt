/*
 * Validates the new password, checks that the confirmation matches, then posts phone, code and
 * both passwords as a forgetPassword request, handing success to ForgetPasswordResultHandler with
 * the argument 0. Any failed check shows a toast instead of sending.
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
 * 忘记密码页：校验并提交新密码的状态事件封装。
 */
class ForgetSubmitHandler(private val viewModel: ForgetPasswordViewModel) :
    () -> Unit {
    override fun invoke() {
        val assPwd = viewModel.mutableConfirmPassword;
        val pwd = viewModel.mutablePassword;
        // Passes only when the length is 8 to 16 and at least one letter and one digit appear; for
        // example abc12345 passes, 12345678 fails.
        if (pwd.value.length in 8..16 && pwd.value.any { ch -> ch.isLetter() } && pwd.value.any { ch -> ch.isDigit() }) {
            if (assPwd.value != pwd.value) {
                Toast.makeText(ApiEnvConfig.appContext(), "两次输入的新密码不一致", Toast.LENGTH_SHORT).show(); return
            };
            val params = buildMap {
                put("phone", viewModel.mutablePhone.value);
                put("phoneCode", viewModel.mutableCode.value);
                put("newPassword", pwd.value);
                put("confirmNewPassword", assPwd.value)
            };
            NetResultHandler.collectResult(
                viewModel.viewModelScope,
                viewModel.repository.forgetPassword(params).toStateFlow(),
                onSuccess = ForgetPasswordResultHandler(viewModel, 0)
            );
            // Returning here keeps the rule-failure toast below from showing after a valid submit.
            return
        };
        Toast.makeText(ApiEnvConfig.appContext(), "密码必须是8-16位的英文字母、数字、字符组合 (不能是纯数字、纯字母或纯字符)", Toast.LENGTH_SHORT).show()
    }
}
