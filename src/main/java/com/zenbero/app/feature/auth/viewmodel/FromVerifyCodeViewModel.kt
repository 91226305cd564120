package com.zenbero.app.feature.auth.viewmodel

import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import com.zenbero.app.HttpMethod
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.personCenter.sendRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The password pages reached by SMS code (routes auth/pwdResetRoot, auth/pwdUpdateFromOldPwd): the
 * form's phone, code and new password, the phone starting as the signed-in user's, as the
 * view-model factory sets them up. The factory gives it no repository: it asks the server through
 * the older pages' request (personCenter sendRequest).
 */
class FromVerifyCodeViewModel(
    appState: AuthSessionStore,
    navigator: NavigationEventHolder,
) : BaseViewModel(appState, navigator) {
    val phone = MutableStateFlow(appState.user.value?.phone ?: "")
    /** The SMS code; on auth/pwdUpdateFromOldPwd the old password. */
    val code = MutableStateFlow("")
    val password = MutableStateFlow("")
    val confirm = MutableStateFlow("")

    /** 获取验证码: GET user/pwdCode/{phone}, as the older find-password page asks it. */
    fun sendCode() {
        viewModelScope.launch { sendRequest(HttpMethod.GET, ApiEnvConfig.getBaseUrl(), "user/pwdCode/${phone.value.trim()}", emptyMap<String, Any>(), null) }
    }

    /**
     * 确定: the older password pages' checks, then POST user/updatePwd {password, ...} from the old
     * password ([fromOldPassword]) or user/forgetPwd {phone, phoneCode, ...} by SMS code; on success
     * 修改成功 and back (a refusal shows the server's message).
     */
    fun submit(fromOldPassword: Boolean) {
        val new = password.value
        val msg = when {
            fromOldPassword && code.value.isEmpty() -> "请输入原密码"
            new.length !in 8..16 || !new.any { it.isLetter() } || !new.any { it.isDigit() } ->
                "密码必须是8-16位的英文字母、数字、字符组合 (不能是纯数字、纯字母或纯字符)"
            confirm.value != new -> "两次输入的新密码不一致"
            else -> null
        }
        if (msg != null) return d_2.a0(msg)
        val first = if (fromOldPassword) mapOf("password" to code.value.trim())
        else mapOf("phone" to phone.value.trim(), "phoneCode" to code.value.trim())
        val body = first + mapOf("newPassword" to new.trim(), "confirmNewPassword" to confirm.value.trim())
        viewModelScope.launch {
            sendRequest(HttpMethod.POST, ApiEnvConfig.getBaseUrl(), if (fromOldPassword) "user/updatePwd" else "user/forgetPwd", body, null)
                .onSuccess { d_2.b0("修改成功"); navigateBack() }
        }
    }
}
