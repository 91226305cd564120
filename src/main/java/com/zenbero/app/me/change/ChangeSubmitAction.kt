/*
 * Handles the confirm click for three forms, with kind choosing which one. Kind 0 checks the
 * account, remark, agreement flag and self-target, then either enables the button or submits and
 * pops back. Kind 1 checks the password rules, the confirmation and the SMS code, then launches
 * resetPassword. Any other kind checks the new code's length and confirmation, then launches
 * updateSecureCode. Each failed check passes a message to d_2.a0 and stops there. The model is
 * cast according to kind, so the caller must pair each kind with its matching ViewModel type.
 */
package com.zenbero.app.me.change

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import com.zenbero.app.core.utils.MmkvStore
import com.zenbero.app.personCenter.MobileCodeEditPasswordModel
import com.zenbero.app.personCenter.NavigateBackAction
import com.zenbero.app.personCenter.resetPassword
import com.zenbero.app.personCenter.SafeCodeEditModel
import com.zenbero.app.personCenter.updateSecureCode
import kotlinx.coroutines.launch
import androidx.navigation.NavHostController

/**
 * 确定按钮点击 lambda
 * kind 0: 授权/转移（验证输入 + 提交）
 * kind 1: 修改密码（8-16位英文字母+数字+字符组合）
 * kind 2: 安全码（更新安全码，4-20位数字或字母）
 */
class ChangeSubmitAction(
    private val validate: Boolean,
    private val model: ViewModel,
    private val navigator: NavHostController,
    private val kind: Int
) : () -> Unit {

    /**
     * This constructor takes parameters in a different order and always fixes kind to 0.
     */
    constructor(
        model: DevicesAuthorizeOrTransferModel,
        validate: Boolean,
        navigator: NavHostController
    ) : this(validate, model, navigator, 0)

    override fun invoke() {
        when (kind) {
            0 -> {
                // The unchecked cast throws ClassCastException if kind 0 is paired with any other
                // model type.
                val m = model as DevicesAuthorizeOrTransferModel
                val devicesValue = m.deviceName.value.trim()
                val remarkValue = m.remark.value.trim()
                // The branches are tested in order and only the first match runs: with both the
                // account and the remark empty, only the account message is passed on.
                when {
                    devicesValue.isEmpty() -> d_2.a0("请输入被授权账号")
                    remarkValue.isEmpty() -> d_2.a0("请输入安全密码")
                    !m.isProcessing.value -> d_2.a0("需要同意授权协议")
                    // The account is compared with the value stored under "userAccountPhoneKey";
                    // the earlier empty check means the "" default can never match here.
                    devicesValue == MmkvStore.getString("userAccountPhoneKey", "") -> {
                        d_2.a0("不能给自己${if (m.isTransfer) "转移" else "授权"}")
                    }

                    // When validate is set, a fully valid form only enables the button; submit
                    // runs only when validate is false.
                    validate -> m.setButtonEnabled(true)
                    else -> m.submit { navigator.popBackStack() } // RouteNavigationAction 17: back
                }
            }

            1 -> {
                val m = model as MobileCodeEditPasswordModel
                if (validate) {
                    val pwd = m.password
                    val confirmPwd = m.confirmPassword
                    val pwdValue = pwd.value
                    // The upper bound 17 is excluded, so lengths 8 to 16 pass: 16 characters is
                    // accepted and 17 is rejected; isLetter also counts non-ASCII letters.
                    val isValidLength = pwdValue.length in 8..<17
                    val hasLetter = pwdValue.any { it.isLetter() }
                    val hasDigit = pwdValue.any { it.isDigit() }
                    if (!isValidLength || !hasLetter || !hasDigit) {
                        d_2.a0("密码必须是8-16位的英文字母、数字、字符组合 (不能是纯数字、纯字母或纯字符)")
                    } else if (pwd.value != confirmPwd.value) {
                        d_2.a0("两次输入的新密码不一致")
                    } else {
                        val onSuccess = { navigator.popBackStack(); Unit } // RouteNavigationAction 28: back
                        // isLoading picks the phone number: the trimmed typed mobile when it is
                        // true, otherwise savedCode.
                        val phoneNum =
                            if (m.isLoading) m.mobile.value.trim() else m.savedCode
                        val code = m.code.value.trim()
                        // The code is checked only after the password checks pass, so a bad
                        // password is reported before a missing code.
                        if (code.isEmpty()) {
                            d_2.a0("请输入手机验证码")
                            return
                        }
                        val newPwd = pwd.value.trim()
                        val confirm = confirmPwd.value.trim()
                        // Launching in viewModelScope ties the request to the model's lifetime, so
                        // it is cancelled when the ViewModel is cleared.
                        m.viewModelScope.launch {
                            resetPassword(
                                phoneNum,
                                code,
                                newPwd,
                                confirm,
                                m,
                                onSuccess
                            )
                        }
                    }
                }
            }

            else -> {
                val m = model as SafeCodeEditModel
                if (validate) {
                    val newCodeVal = m.newCode.value
                    // 4..<21 covers lengths 4 to 20: a 3-character code is rejected and a
                    // 20-character one passes; these checks use the untrimmed values, while the
                    // trimmed copies are what get submitted.
                    if (newCodeVal.length !in 4..<21) {
                        d_2.a0("密码必须由4-20位数字或字母组成")
                    } else if (newCodeVal != m.confirmCode.value) {
                        d_2.a0("两次输入的新密码不一致")
                    } else {
                        // The NavigateBackAction is cast to a plain () -> Unit so it fits
                        // updateSecureCode's success parameter.
                        val onSuccess = NavigateBackAction(navigator, 0) as () -> Unit
                        val codeVal = m.code.value.trim()
                        val newPwd = m.newCode.value.trim()
                        val confirm = m.confirmCode.value.trim()
                        m.viewModelScope.launch {
                            m.updateSecureCode(
                                codeVal,
                                newPwd,
                                confirm,
                                onSuccess
                            )
                        }
                    }
                }
            }
        }
    }
}
