package com.zenbero.app.feature.personal.viewmodel

import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder

import kotlinx.coroutines.flow.MutableStateFlow
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.ApiEnvConfig

/**
 * Backs the change-by-old-password form: three text flows, three visibility flags that start true,
 * and a submit flag recomputed by updateSubmitEnabled. submit validates the inputs itself, shows
 * the first failing rule as a toast, otherwise posts old, new and confirmation, and on success
 * toasts and navigates back.
 */
class UpdatePwdOriginalViewModel(
    appState: AuthSessionStore,
    val repository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    val oldPasswordInput = MutableStateFlow("")
    val oldPasswordInputFlow get() = oldPasswordInput

    val newPasswordInput = MutableStateFlow("")
    val newPasswordInputFlow get() = newPasswordInput

    val confirmPasswordInput = MutableStateFlow("")
    val confirmPasswordInputFlow get() = confirmPasswordInput

    val passwordVisible = MutableStateFlow(true)
    val passwordVisibleFlow get() = passwordVisible

    val newPasswordVisible = MutableStateFlow(true)
    val newPasswordVisibleFlow get() = newPasswordVisible

    val confirmPasswordVisible = MutableStateFlow(true)
    val confirmPasswordVisibleFlow get() = confirmPasswordVisible

    val submitEnabled = MutableStateFlow(false)
    val submitEnabledFlow get() = submitEnabled

    /**
     * Checks only that all three fields are non-empty; the length and mix rules are left to
     * submit.
     */
    fun updateSubmitEnabled() {
        submitEnabled.value =
            oldPasswordInput.value.isNotEmpty() &&
                newPasswordInput.value.isNotEmpty() &&
                confirmPasswordInput.value.isNotEmpty()
    }


    /** The checks of the older page (OldPasswordChangePassword), then POST user/updatePwd. */
    fun submit() {
        val old = oldPasswordInput.value
        val new = newPasswordInput.value
        // The first failing rule wins: old empty, then new length and mix, then mismatch with the
        // confirmation.
        val msg = when {
            old.isEmpty() -> "请输入原密码"
            // Needs 8 to 16 characters with at least one letter and one digit: "abc12345" passes,
            // "12345678" fails for lacking a letter, "abc1" for length. isLetter accepts any
            // Unicode letter.
            new.length !in 8..16 || !new.any { it.isLetter() } || !new.any { it.isDigit() } ->
                "密码必须是8-16位的英文字母、数字、字符组合 (不能是纯数字、纯字母或纯字符)"
            confirmPasswordInput.value != new -> "两次输入的新密码不一致"
            else -> null
        }
        if (msg != null) {
            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
            return
        }
        // The checks above use untrimmed text while the request sends trimmed values, so "
        // abc12345" passes and is sent as "abc12345".
        val params = mapOf("password" to old.trim(), "newPassword" to new.trim(), "confirmNewPassword" to confirmPasswordInput.value.trim())
        NetResultHandler.collectResult(viewModelScope, repository.originalUpdatePwd(params).toStateFlow(), onSuccess = {
            Toast.makeText(ApiEnvConfig.appContext(), "修改成功", Toast.LENGTH_SHORT).show()
            navigateBack()
        })
    }
}
