package com.zenbero.app.personCenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.s2_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.a2_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.j6_2
import androidx.compose.material3.o0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.text.input.b0_2
import androidx.compose.ui.text.input.v0_2
import androidx.compose.ui.unit.dp
import androidx.lifecycle.x0_2
import app.compose.ComposeScreensKt
import com.zenbero.app.personCenter.PersonCenterItemComposables
import theme.AppColors
import com.bumptech.glide.d_2
import com.zenbero.app.me.change.ChangeSubmitAction
import androidx.navigation.NavHostController

/**
 * Renders the phone-code password change form: a rounded card of four input rows, a rule hint, and
 * a centred submit button.
 */
class MobileCodeEditPasswordContent(
    val enabled: Boolean,
    val model: MobileCodeEditPasswordModel,
    val navController: NavHostController,
    val readOnly: Boolean,
) {
    @Composable
    operator fun invoke(innerPadding: s2_2) {
        // The top padding is innerPadding.d() plus 15, so the content keeps a 15 dp gap below that
        // inset. For example, 56 gives a top padding of 71 dp.
        Column(
            modifier = Modifier
                .padding(
                    start = 15.dp,
                    top = (innerPadding.d() + 15).dp,
                    end = 15.dp
                )
        ) {
            // The clip comes before the background, so the rows and the background both stay
            // inside the 10 dp rounded corners.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        color = x_2.e,
                        shape = f0_2.a
                    )
            ) {
                // Only the phone row takes readOnly. The code and both password rows stay editable
                // whatever readOnly is.
                d_2.e(
                    title = "绑定手机",
                    hint = "请输入绑定的手机号",
                    content = model.phone,
                    visualTransformation = v0_2.a,
                    keyboardOptions = a2_2(3, 0, 123),
                    readOnly = readOnly,
                    maxLength = 11
                )
                d_2.x()
                d_2.e(
                    title = "验证码",
                    hint = "请输入验证码",
                    content = model.code,
                    visualTransformation = v0_2.a,
                    keyboardOptions = a2_2(3, 0, 123),
                    countdownText = model.countdownText,
                    maxLength = 6,
                    onCountdownClick = remember(model) { x0_2(20, model) }
                )
                d_2.x()
                d_2.e(
                    title = "新密码",
                    hint = "请输入新密码",
                    content = model.newPassword,
                    visualTransformation = b0_2(),
                    keyboardOptions = a2_2(7, 0, 123)
                )
                d_2.x()
                d_2.e(
                    title = "确认新密码",
                    hint = "请再次输入新密码",
                    content = model.confirmPassword,
                    visualTransformation = b0_2(),
                    keyboardOptions = a2_2(7, 0, 123)
                )
            }
            ca_2.b(
                text = "密码必须是8-16位的英文字母、数字、字符组合\n(不能是纯数字、纯字母或纯字符)",
                modifier = Modifier
                    .padding(top = 15.dp, bottom = 25.dp),
                color = AppColors.tipText,
                fontSize = ComposeScreensKt.packIntToLong(12)
            )
            // The action captures enabled, so enabled must be a remember key. Without it, the
            // button would keep submitting with a stale value.
            j6_2.b(
                onClick = remember(enabled, model, navController) {
                    ChangeSubmitAction(enabled, model, navController, 1)
                },
                modifier = g3_2.k(HorizontalAlignElement(Alignment.CenterHorizontally), 200, 40),
                shape = RoundedCornerShape(20.dp),
                colors = o0_2.a(
                    containerColor = if (enabled) AppColors.buttonEnabled else AppColors.buttonDisabled,
                )
            ) {
                ca_2.b(
                    text = PersonCenterItemComposables.SubmitEditLabel,
                    fontSize = ComposeScreensKt.packIntToLong(14)
                )
            }
        }
    }
}
