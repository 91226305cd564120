/*
 * Builds a Compose form for changing the password with a phone verification code, and starts the
 * code request and its countdown. The class is built with flags, model and nav controller, then
 * invoked with scaffold padding; its rows read and write the model's mobile, code, password and
 * confirmPassword states. Tapping the code row calls sendPasswordCode, which sets model.countdown
 * for the row's label to read back, and the submit button hands enabled, model and navController
 * to ChangeSubmitAction.
 */
package com.zenbero.app.personCenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import theme.AppColors
import com.bumptech.glide.d_2
import com.zenbero.app.me.change.ChangeSubmitAction
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; the invoke operator lets a caller render it as content(innerPadding),
 * and readOnly is passed only to the phone row.
 */
class MobileCodeEditPasswordContent(
    val enabled: Boolean,
    val model: MobileCodeEditPasswordModel,
    val navController: NavHostController,
    val readOnly: Boolean,
) {
    /**
     * Only the top inset of innerPadding is read; start and end are fixed and the bottom inset is
     * ignored.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The content keeps a 15 dp gap below the top inset.
        Column(
            modifier = Modifier
                .padding(
                    start = 15.dp,
                    top = innerPadding.calculateTopPadding() + 15.dp,
                    end = 15.dp
                )
        ) {
            // clip comes before background so the white fill follows the 10 dp rounded corners; in
            // the other order the corners would stay square.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White)
            ) {
                // The phone row gets maxLength 11 and is the only row given readOnly.
                d_2.e(
                    title = "绑定手机",
                    hint = "请输入绑定的手机号",
                    content = model.mobile,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    readOnly = readOnly,
                    maxLength = 11
                )
                d_2.x()
                // The label shows the seconds left, e.g. countdown 42 gives "42s", and returns to
                // the get-code text at 0; remember(model) keeps one click lambda across
                // recompositions.
                d_2.e(
                    title = "验证码",
                    hint = "请输入验证码",
                    content = model.code,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    countdownText = if (model.countdown.value > 0) "${model.countdown.value}s" else "获取验证码",
                    maxLength = 6,
                    onCountdownClick = remember(model) { { sendPasswordCode(model) } }
                )
                d_2.x()
                // Both password rows are masked with PasswordVisualTransformation; nothing here
                // compares them or checks the rule in the text below.
                d_2.e(
                    title = "新密码",
                    hint = "请输入新密码",
                    content = model.password,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
                )
                d_2.x()
                d_2.e(
                    title = "确认新密码",
                    hint = "请再次输入新密码",
                    content = model.confirmPassword,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
                )
            }
            Text(
                text = "密码必须是8-16位的英文字母、数字、字符组合\n(不能是纯数字、纯字母或纯字符)",
                modifier = Modifier
                    .padding(top = 15.dp, bottom = 25.dp),
                color = AppColors.tipText,
                fontSize = 12.sp
            )
            Button(
                onClick = remember(enabled, model, navController) {
                    ChangeSubmitAction(enabled, model, navController, 1)
                },
                modifier = Modifier.align(Alignment.CenterHorizontally).size(200.dp, 40.dp),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (enabled) AppColors.buttonEnabled else AppColors.buttonDisabled,
                )
            ) {
                Text(
                    text = "确定",
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * The code row's send: while counting down it does nothing. The phone is the typed one in
 * find-password mode, else the signed-in account; 60 s count down (CountdownTimer) while
 * SendPasswordCodeRequest asks user/pwdCode, a failure ending the count.
 */
fun sendPasswordCode(model: MobileCodeEditPasswordModel) {
    // A running countdown blocks repeat taps.
    if (model.countdown.value > 0) return
    // With isLoading set, the typed mobile is sent with surrounding spaces trimmed; otherwise
    // savedCode is sent as the phone.
    val phone = if (model.isLoading) model.mobile.value.trim() else model.savedCode
    // Setting 60 before launching means a second tap arriving before either coroutine runs already
    // hits the guard above.
    model.countdown.value = 60
    // Both coroutines run concurrently in viewModelScope and are cancelled when the model is
    // cleared.
    model.viewModelScope.launch { SendPasswordCodeRequest(phone, model).run() }
    model.viewModelScope.launch { CountdownTimer(model).run() }
}
