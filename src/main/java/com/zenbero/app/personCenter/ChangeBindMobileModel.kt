/*
 * Holds Compose state for changing the bound phone number: the new number being typed, the
 * code-button label, and the stored login account, which is read from MMKV once at creation.
 */
package com.zenbero.app.personCenter

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zenbero.app.getMmkv
import com.zenbero.app.loginAccountKey

class ChangeBindMobileModel : ViewModel() {
    //我的手机号在MMKV里loginAccountKey，新手机号配置框
    val mobile = mutableStateOf("")
    //获取验证码按钮状态的配置
    val sendCodeText = mutableStateOf("获取验证码")
    //获取我的手机号
    val savedMobile = mutableStateOf("")

    init {
        // 创建后未使用的状态
        mutableStateOf(0)
        // A missing entry and a null result both become an empty string.
        savedMobile.value = getMmkv()
            .getString(loginAccountKey, "")
            ?: ""
    }
}
