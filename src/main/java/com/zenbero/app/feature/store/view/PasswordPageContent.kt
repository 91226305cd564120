/*
 * Renders one of three page bodies chosen by kind: kind 0 gives a title cell with a renewal
 * button, kind 1 gives an old-password change form, and any other value gives a phone-verified
 * safe-password form. model and state are untyped and are cast inside each branch, so the caller
 * must pair kind with matching objects or the cast throws ClassCastException. The secondary
 * constructor fixes kind to 1 for the old-password form. In both form branches, arg must be a
 * PaddingValues, and the submit callbacks hand the d0_2 state object to the form model.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import button.PrimaryButton
import com.bumptech.glide.d_2
import com.zenbero.app.personCenter.EditPasswordButtonLabel
import com.zenbero.app.personCenter.OldPasswrodEditPasswordModel
import com.zenbero.app.personCenter.SafeCodeButtonLabel
import com.zenbero.app.personCenter.SafeCodeEditModel
import form.FormField
import label.TitleCell
import q2.d0_2
import theme.AppColors.ButtonDisabledColor
import theme.AppColors.ButtonEnabledColor
import theme.AppColors.HintTextColor

/**
 * Every branch reads enabled: it gates the renewal button in branch 0 and sets the submit button
 * color in the form branches.
 */
class PasswordPageContent(
    val kind: Int,
    val model: Any?,
    val state: Any?,
    val enabled: kotlin.Boolean,
) {
    /**
     * Lets callers build the old-password page without passing kind, and the typed parameters make
     * the kind-1 casts in invoke hold.
     */
    constructor(model: OldPasswrodEditPasswordModel, state: d0_2, enabled: kotlin.Boolean) :
        this(1, model, state, enabled)

    /**
     * Only the form branches use arg, casting it to PaddingValues; branch 0 ignores it, so any
     * value works there.
     */
    @Composable
    operator fun invoke(arg: Any) {
        when (kind) {
            // Branch 0 expects model to be the renewal callback and state to be the title text.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onRenew = model as () -> Unit
                val title = state as String
                TitleCell(highlighted = false) {
                    Text(text = title)
                }
                // Keyed on onRenew, so the ActionInvoker wrapper is rebuilt only when a different
                // callback arrives, and PrimaryButton keeps a stable onClick across
                // recompositions.
                val onClick = remember(onRenew) { ActionInvoker(onRenew, 0) }
                PrimaryButton("立即续费", Modifier.width(150.dp), enabled, onClick)
            }
            1 -> {
                val innerPadding = arg as PaddingValues
                val oldPasswordForm = model as OldPasswrodEditPasswordModel
                val controller = state as d0_2
                // Top padding adds 15dp to the incoming top inset, so a 56dp inset gives 71dp and
                // the form starts below it; no bottom padding is applied.
                Column(
                    modifier = Modifier.padding(
                        start = 15.dp,
                        top = innerPadding.calculateTopPadding() + 15.dp,
                        end = 15.dp,
                    )
                ) {
                    // Clipping before the background keeps the white fill inside the 10dp rounded
                    // corners; in the reverse order the fill would paint square corners.
                    Column(modifier = Modifier.clip(RoundedCornerShape(10.dp)).background(Color.White)) {
                        d_2.e(
                            "密码", "请输入密码", oldPasswordForm.password,
                            PasswordVisualTransformation(), KeyboardOptions(keyboardType = KeyboardType.Password),
                        )
                        d_2.x()
                        d_2.e(
                            "新密码", "请输入新密码", oldPasswordForm.newPassword,
                            PasswordVisualTransformation(), KeyboardOptions(keyboardType = KeyboardType.Password),
                        )
                        d_2.x()
                        d_2.e(
                            "确认新密码", "请再次输入新密码", oldPasswordForm.confirmPassword,
                            PasswordVisualTransformation(), KeyboardOptions(keyboardType = KeyboardType.Password),
                        )
                    }
                    // The hint only states the 8-16 character mixed-content rule; nothing in this
                    // composable checks input against it.
                    Text(
                        "密码必须是8-16位的英文字母、数字、字符组合\n(不能是纯数字、纯字母或纯字符)",
                        modifier = Modifier.padding(top = 15.dp, bottom = 25.dp),
                        color = HintTextColor,
                        fontSize = 12.sp,
                    )
                    // Remembered per form and state pair, so the same submit lambda is reused
                    // while both instances stay unchanged.
                    val onSubmit = remember(oldPasswordForm, controller) {
                        { oldPasswordForm.submit(controller) }
                    }
                    // In this branch enabled only chooses between ButtonEnabledColor and
                    // ButtonDisabledColor for the container.
                    Button(
                        onClick = onSubmit,
                        modifier = Modifier.align(Alignment.CenterHorizontally).size(200.dp, 40.dp),
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (enabled) ButtonEnabledColor else ButtonDisabledColor
                        ),
                    ) {
                        EditPasswordButtonLabel()
                    }
                }
            }
            else -> {
                // Uses the same padding and card layout as branch 1, but model must be a
                // SafeCodeEditModel here.
                val innerPadding = arg as PaddingValues
                val smsPasswordForm = model as SafeCodeEditModel
                val controller = state as d0_2
                Column(
                    modifier = Modifier.padding(
                        start = 15.dp,
                        top = innerPadding.calculateTopPadding() + 15.dp,
                        end = 15.dp,
                    )
                ) {
                    Column(modifier = Modifier.clip(RoundedCornerShape(10.dp)).background(Color.White)) {
                        FormField("手机号", "", smsPasswordForm.phone, VisualTransformation.None, maxLength = 11)
                        d_2.x()
                        val codeKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                        // Keyed on the form, so the send-code lambda given to the
                        // verification-code field, along with the form's codeCountdown, stays
                        // stable between recompositions.
                        val onSendCode = remember(smsPasswordForm) { { smsPasswordForm.sendCode() } }
                        FormField(
                            "验证码", "请输入验证码", smsPasswordForm.verifyCode, VisualTransformation.None,
                            smsPasswordForm.codeCountdown, codeKeyboardOptions, 6, onSendCode,
                        )
                        d_2.x()
                        // Both safe-password fields cap input at 20 characters, which matches the
                        // upper end of the 4-20 range in their placeholders; the lower bound of 4
                        // is not enforced here.
                        FormField(
                            "密码", "请输入4-20位安全密码", smsPasswordForm.safePassword,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                            maxLength = 20,
                        )
                        d_2.x()
                        FormField(
                            "确认密码", "请再次输入4-20位安全密码", smsPasswordForm.confirmSafePassword,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                            maxLength = 20,
                        )
                    }
                    Text(
                        "安全密码使用说明:",
                        modifier = Modifier.padding(top = 15.dp),
                        color = HintTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.h,
                    )
                    // The usage notes say that safe passwords are set or changed through SMS
                    // verification of the bound phone number. They also say a safe password is
                    // required to authorize or transfer a cloud phone.
                    Text(
                        "1、在你注册【示例应用】账号后，系统不会自动给你账号设置安全密码，你可以在此页面设置或修改你账号的安全密码;\n2、设置或修改你的安全密码，需要你账号绑定的手机号码进行手机短信验证;\n3、安全密码由（4-20）位数字或字母组成，请牢记你的安全密码，切勿将安全密码泄露给他人，避免你的云手机被盗而造成财产损失;\n4、当前安全密码所应用的功能，授权云手机需要安全密码验证，转移云手机需要安全密码验证。",
                        modifier = Modifier.padding(bottom = 25.dp),
                        color = HintTextColor,
                        fontSize = 12.sp,
                    )
                    val buttonModifier = Modifier.align(Alignment.CenterHorizontally).size(200.dp, 40.dp)
                    val buttonColors = ButtonDefaults.buttonColors(
                        containerColor = if (enabled) ButtonEnabledColor else ButtonDisabledColor
                    )
                    // enabled is part of the key because submit receives it; without it, a cached
                    // lambda would keep passing the old enabled value.
                    val onSubmit = remember(enabled, smsPasswordForm, controller) {
                        { smsPasswordForm.submit(enabled, controller) }
                    }
                    // Unlike branch 1, this button is also disabled through enabled, not just
                    // recolored.
                    Button(
                        onClick = onSubmit,
                        modifier = buttonModifier,
                        enabled = enabled,
                        shape = RoundedCornerShape(20.dp),
                        colors = buttonColors,
                    ) {
                        SafeCodeButtonLabel()
                    }
                }
            }
        }
    }
}
