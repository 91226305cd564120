/*
 * Holds form state for changing the password with a phone code. The inputs and the countdown are
 * Compose state; savedCode and isLoading are plain fields, so changing them does not trigger
 * recomposition.
 */
package com.zenbero.app.personCenter

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class MobileCodeEditPasswordModel : ViewModel() {
    //配置框绑定的手机号
    val mobile = mutableStateOf("")
    //配置框绑定的验证码
    val code = mutableStateOf("")
    //配置代码倒计时绑定
    val countdown = mutableStateOf(0)

    val password = mutableStateOf("")
    val confirmPassword = mutableStateOf("")
    var savedCode = ""
    var isLoading = false


}
