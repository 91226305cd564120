/*
 * Holds Compose state for the three text fields of a password change that asks for the old
 * password.
 */
package com.zenbero.app.personCenter

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class OldPasswrodEditPasswordModel :ViewModel() {
    val oldPassword = mutableStateOf("")
    val newPassword = mutableStateOf("")
    val confirmPassword = mutableStateOf("")

}
