/*
 * Prepares a password-change model: outside the find-password flow it shows the stored login
 * account masked and keeps the raw value, and the loading flag mirrors isFindPassword.
 */
package com.zenbero.app.personCenter

import com.zenbero.app.loginAccountKey
import com.zenbero.app.mmkv
import app.ui.util.AppUtils

/**
 * 初始化密码修改状态
 * 确保密码修改功能中的状态正确初始化
 */
fun initPasswordState(isFindPassword: Boolean, model: MobileCodeEditPasswordModel) {
    if (!isFindPassword) {
        val account = mmkv.getString(loginAccountKey, "") ?: ""
        model.mobile.value = AppUtils.maskPhone(account)
        model.savedCode = account
    }
    model.isLoading = isFindPassword
}
