/*
 * Two Compose account screens: one changes the security code after an SMS check, the other signs a
 * phone in by SMS code using a bind token from a third-party login. Each screen reads its form
 * from a view model's state and colours its confirm button by whether the fields are filled. Each
 * sends its code row through a helper that starts a 60-second countdown next to the request, both
 * in the view model's scope. The countdown value also guards the helpers: while it is above zero
 * they return at once, so repeated taps start no second request. The security-code submit goes
 * through ChangeSubmitAction, while the bind submit checks phone and code itself before logging
 * in.
 */
package app.util3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.bumptech.glide.d_2
import com.zenbero.app.login.BindPhoneLogin
import com.zenbero.app.login.BindPhoneModel
import com.zenbero.app.login.countdownTick
import com.zenbero.app.login.sendPhoneCode
import com.zenbero.app.me.change.ChangeSubmitAction
import com.zenbero.app.personCenter.CountdownTicker
import com.zenbero.app.personCenter.SafeCodeEditModel
import com.zenbero.app.personCenter.SecureCodeLoader
import kotlinx.coroutines.launch
import theme.AppColors

// The account screens of the left-out AppHelper.kt, as Compose source.

/** Route `SafeCodeEdit`: an SMS code to the signed-in phone and the new security code twice (user/updateSecureCode). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SafeCodeEditScreen(navController: NavHostController, model: SafeCodeEditModel = viewModel()) {
    // All three fields must be non-blank. The flag colours the button and is also handed to
    // ChangeSubmitAction.
    val canSubmit = model.code.value.isNotBlank() && model.newCode.value.isNotBlank() && model.confirmCode.value.isNotBlank()
    Scaffold(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        topBar = { d_2.d(navController, "安全密码管理") },
        containerColor = AppColors.PageBackground,
    ) { padding ->
        Column(Modifier.padding(start = 15.dp, top = padding.calculateTopPadding() + 15.dp, end = 15.dp)) {
            Column(Modifier.clip(RoundedCornerShape(10.dp)).background(Color.White)) {
                d_2.e("绑定手机", "", model.maskedMobile, readOnly = true)
                d_2.x()
                // The label shows the seconds left, for example "42s", and turns back to 获取验证码
                // when the countdown reaches 0. remember(model) keeps one click lambda per model
                // across recompositions.
                d_2.e(
                    "验证码", "请输入验证码", model.code, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), maxLength = 6,
                    countdownText = if (model.countdown.value > 0) "${model.countdown.value}s" else "获取验证码",
                    onCountdownClick = remember(model) { { sendSecureCode(model) } },
                )
                d_2.x()
                d_2.e("新安全码", "请输入新的安全密码", model.newCode, PasswordVisualTransformation())
                d_2.x()
                d_2.e("确认安全码", "请再次输入安全密码", model.confirmCode, PasswordVisualTransformation())
            }
            Text("安全密码必须由4-20位数字或字母组成", Modifier.padding(top = 15.dp, bottom = 25.dp), color = AppColors.tipText, fontSize = 12.sp)
            // Keyed on canSubmit, so a new ChangeSubmitAction (kind 2) is built whenever the
            // fields' filled state changes. Otherwise the click would keep an old flag.
            Button(
                onClick = remember(canSubmit, model, navController) { ChangeSubmitAction(canSubmit, model, navController, 2) },
                modifier = Modifier.align(Alignment.CenterHorizontally).size(200.dp, 40.dp),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(containerColor = if (canSubmit) AppColors.buttonEnabled else AppColors.buttonDisabled),
            ) { Text("确定", fontSize = 14.sp) }
        }
    }
}

/** The code row's send: 60 s count down (CountdownTicker) while SecureCodeLoader asks user/secureCode, a failure ending the count. */
private fun sendSecureCode(model: SafeCodeEditModel) {
    // A running countdown means a code was already requested, so the tap is ignored.
    if (model.countdown.value > 0) return
    // Set before either coroutine is launched, so a second tap that arrives before they run is
    // already refused.
    model.countdown.value = 60
    // The request and the ticker run as separate coroutines in the view model's scope. They can
    // outlive this composition but end with the view model.
    model.viewModelScope.launch { SecureCodeLoader(model).load() }
    model.viewModelScope.launch { CountdownTicker(model).tick() }
}

/** Route `BindPhoneScreen/{token}`: after a third-party login answered "bind a phone", sign the phone in by SMS code with [token]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BindPhoneScreen(navController: NavHostController, token: String, model: BindPhoneModel = viewModel()) {
    // Here the flag only colours the button. The click always runs submitBindPhone, which makes
    // its own checks.
    val canSubmit = model.phone.value.isNotBlank() && model.password.value.isNotBlank()
    Scaffold(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        topBar = { d_2.d(navController, "绑定手机号") },
        containerColor = AppColors.PageBackground,
    ) { padding ->
        Column(Modifier.padding(start = 15.dp, top = padding.calculateTopPadding() + 15.dp, end = 15.dp)) {
            Column(Modifier.clip(RoundedCornerShape(10.dp)).background(Color.White)) {
                // One digit keyboard setting is shared by the phone and code rows.
                val digits = KeyboardOptions(keyboardType = KeyboardType.Phone)
                d_2.e("手机号", "请输入手机号", model.phone, keyboardOptions = digits, maxLength = 11)
                d_2.x()
                d_2.e(
                    "验证码", "请输入验证码", model.password, keyboardOptions = digits, maxLength = 6,
                    countdownText = if (model.countdown.value > 0) "${model.countdown.value}s" else "获取验证码",
                    onCountdownClick = remember(model) { { sendBindPhoneCode(model) } },
                )
            }
            Button(
                onClick = { submitBindPhone(model, token, navController) },
                modifier = Modifier.padding(top = 25.dp).align(Alignment.CenterHorizontally).size(200.dp, 40.dp),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(containerColor = if (canSubmit) AppColors.buttonEnabled else AppColors.buttonDisabled),
            ) { Text("确定", fontSize = 14.sp) }
        }
    }
}

/** The code row's send (sendPhoneCode, code/{phone}) with its 60 s countdown (countdownTick). */
private fun sendBindPhoneCode(model: BindPhoneModel) {
    if (model.countdown.value > 0) return
    model.countdown.value = 60
    // The phone is sent exactly as typed. Its length is checked only at submit, not before a code
    // is requested.
    model.viewModelScope.launch { sendPhoneCode(model.phone.value, model) }
    model.viewModelScope.launch { countdownTick(model) }
}

/**
 * The submit (DialogActionInvoker case 8 of the left-out holder): phone and code checked, then
 * BindPhoneLogin (login, loginType 1, the bind token as header m); signed in, the app goes home.
 */
private fun submitBindPhone(model: BindPhoneModel, token: String, navController: NavHostController) {
    val phone = model.phone.value
    val code = model.password.value
    // The checks run in order, and only the first one that fails shows a toast. For example,
    // "1380013800" (10 digits) passes the empty check and stops at the length rule.
    when {
        phone.isEmpty() -> d_2.a0("请输入手机号")
        phone.length != 11 -> d_2.a0("手机号不正确")
        code.isEmpty() -> d_2.a0("请输入验证码")
        else -> {
            // The model's password field holds the SMS code, which is sent as phoneCode.
            val params = mapOf("phoneCode" to code, "phone" to phone, "loginType" to "1")
            // agreed is set to true before the login coroutine starts, on every submit that passes
            // the checks.
            model.agreed.value = true
            // Navigation to "home" happens only when BindPhoneLogin invokes its callback. Before
            // that the screen stays as it is.
            model.viewModelScope.launch { BindPhoneLogin(params, token, model) { navController.navigate("home") } }
        }
    }
}
