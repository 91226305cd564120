/*
 * Holds state for editing the security code. At creation it reads the login account from MMKV
 * once, keeps the raw number in a plain field and a masked copy for display, and adds Compose
 * state for the code inputs and a countdown.
 */
package com.zenbero.app.personCenter

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zenbero.app.getMmkv
import com.zenbero.app.loginAccountKey
import app.ui.util.AppUtils

class SafeCodeEditModel : ViewModel() {
    // 两个数据：手机号 + 验证码
    var mobile = ""
    val code = mutableStateOf("")

    val maskedMobile = mutableStateOf("")
    val countdown = mutableStateOf(0)
    val newCode = mutableStateOf("")
    val confirmCode = mutableStateOf("")

    init {
        val realMobile = getMmkv().getString(loginAccountKey, "") ?: ""
        mobile = realMobile
        maskedMobile.value = AppUtils.maskPhone(realMobile)
    }


}
