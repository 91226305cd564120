/*
 * Holds Compose state for a bind-phone form: phone, password, agreement flag and countdown,
 * starting empty, false or zero.
 */
package com.zenbero.app.login

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class BindPhoneModel : ViewModel() {
    val phone = mutableStateOf("")
    val password = mutableStateOf("")
    val agreed = mutableStateOf(false)
    val countdown = mutableStateOf(0)
}
