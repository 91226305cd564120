/*
 * Builds the password and phone-number screens: each is a Scaffold holding fields bound to state
 * holders in a view model and a button that acts on them. The old-password screen validates on tap
 * in submitOldPassword and only then launches UpdatePasswordAction. The SMS-code screen prepares
 * its model once and hands its body to MobileCodeEditPasswordContent along with an enabled flag
 * computed from the three inputs. The rebinding screen keeps only what is typed. Each model comes
 * from viewModel() unless one is passed in.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.ui.util.AppUtils
import com.bumptech.glide.d_2
import com.zenbero.app.personCenter.ChangeBindMobileModel
import com.zenbero.app.personCenter.MobileCodeEditPasswordContent
import com.zenbero.app.personCenter.MobileCodeEditPasswordModel
import com.zenbero.app.personCenter.OldPasswrodEditPasswordModel
import com.zenbero.app.personCenter.UpdatePasswordAction
import com.zenbero.app.personCenter.initPasswordState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.AppColors

/** Route `OldPasswordChangePassword`: the old password and the new one twice (user/updatePwd). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangePasswordScreen(navController: NavHostController, model: OldPasswrodEditPasswordModel = viewModel()) {
    Scaffold(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        topBar = { d_2.d(navController, "修改密码") },
        containerColor = AppColors.PageBackground,
    ) { padding ->
        Column(Modifier.padding(start = 15.dp, top = padding.calculateTopPadding() + 15.dp, end = 15.dp)) {
            // clip comes before background so the white fill takes the rounded corners; reversing
            // them would paint square corners.
            Column(Modifier.clip(RoundedCornerShape(10.dp)).background(Color.White)) {
                // One KeyboardOptions value is shared by all three fields.
                val password = KeyboardOptions(keyboardType = KeyboardType.Password)
                // The model's state holders are passed, not their strings, so typing updates the
                // values that submitOldPassword reads through .value.
                d_2.e("原密码", "请输入原密码", model.oldPassword, PasswordVisualTransformation(), password)
                d_2.x()
                d_2.e("新密码", "请输入新密码", model.newPassword, PasswordVisualTransformation(), password)
                d_2.x()
                d_2.e("确认新密码", "请再次输入新密码", model.confirmPassword, PasswordVisualTransformation(), password)
            }
            Text(
                "密码必须是8-16位的英文字母、数字、字符组合\n(不能是纯数字、纯字母或纯字符)",
                Modifier.padding(top = 15.dp, bottom = 25.dp), color = AppColors.tipText, fontSize = 12.sp,
            )
            // The button has no enabled condition, so every rule is checked in submitOldPassword
            // after the tap.
            Button(
                onClick = { submitOldPassword(model, navController) },
                modifier = Modifier.align(Alignment.CenterHorizontally).size(200.dp, 40.dp),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonEnabled),
            ) { Text("确定", fontSize = 14.sp) }
        }
    }
}

/**
 * The old-password submit (the else branch of the left-out androidx.navigation.compose.j_2): the old
 * password must be given, the new one 8-16 characters with a letter and a digit, and confirmed.
 */
private fun submitOldPassword(vm: OldPasswrodEditPasswordModel, navController: NavHostController) {
    // The new password is read once, so the length, letter, digit and match checks all see the
    // same string.
    val new = vm.newPassword.value
    // The branches are tested in order and only the first failing rule produces a message, so one
    // tap gives at most one message.
    when {
        vm.oldPassword.value.isEmpty() -> d_2.a0("请输入原密码")
        // "abcd1234" passes with 8 characters, a letter and a digit; "abcdefgh" fails for lack of
        // a digit, "abc123" fails on length, and a 17-character value fails too; isLetter accepts
        // any Unicode letter.
        new.length !in 8..16 || !new.any { it.isLetter() } || !new.any { it.isDigit() } ->
            d_2.a0("密码必须是8-16位的英文字母、数字、字符组合 (不能是纯数字、纯字母或纯字符)")
        // The match is checked only after the format passes; when all checks pass, the else branch
        // launches UpdatePasswordAction on a new Main-dispatcher scope that is not tied to this
        // screen.
        new != vm.confirmPassword.value -> d_2.a0("两次输入的新密码不一致")
        else -> CoroutineScope(Dispatchers.Main).launch { UpdatePasswordAction(vm, navController)() }
    }
}

/**
 * Route `MobileCodeEditPassword/{isFindPassword}`: the password set with an SMS code, for a forgotten
 * password (the phone typed, user/forgetPwd) or the signed-in account (its phone shown masked, user/updatePwdByCode).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditPasswordScreen(navController: NavHostController, isFindPassword: Boolean, model: MobileCodeEditPasswordModel = viewModel()) {
    // Keyed on Unit, this runs once each time the screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) { initPasswordState(isFindPassword, model) }
    // The flag is recomputed on every recomposition from the three values, and whitespace-only
    // input counts as blank.
    val enabled = model.mobile.value.isNotBlank() && model.code.value.isNotBlank() && model.password.value.isNotBlank()
    // The last argument is the inverse of isFindPassword, so it is true for the signed-in
    // account's route.
    val content = MobileCodeEditPasswordContent(enabled, model, navController, !isFindPassword)
    Scaffold(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        topBar = { d_2.d(navController, if (isFindPassword) "找回密码" else "修改密码") },
        containerColor = AppColors.PageBackground,
    ) { padding -> content(padding) }
}

/** Route `ChangeBindMobile` (moved here from the left-out ComposeScreens.kt). */
@Composable
fun changeBindMobileScreen(
    navController: NavHostController,
    model: ChangeBindMobileModel = viewModel()
) {
    // Only navigation-bar padding is applied here, while the password screens use
    // systemBarsPadding.
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        containerColor = AppColors.PageBackground,
        content = { padding -> changeBindMobileForm(model, Modifier.padding(padding)) }
    )
}

/**
 * The bound phone (masked), the new phone's row with its send-code text, and 验证并下一步 (PageContentLambda
 * kind 18). The server has no rebinding request: the form only keeps what is typed, and the button
 * runs NoOpAction as written there.
 */
@Composable
fun changeBindMobileForm(model: ChangeBindMobileModel, modifier: Modifier) {
    Column(modifier.fillMaxWidth().padding(15.dp)) {
        // The saved number is masked by AppUtils.maskPhone before it is shown.
        Text("已经绑定手机号：" + AppUtils.maskPhone(model.savedMobile.value))
        Column(Modifier.padding(top = 12.dp).clip(RoundedCornerShape(10.dp)).background(Color.White)) {
            // The new phone field is capped at 11 characters, and the model's sendCodeText value
            // is passed as countdownText.
            d_2.e("新手机号", "请输入新的手机号", model.mobile, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                maxLength = 11, countdownText = model.sendCodeText.value)
        }
        Button(
            onClick = {}, modifier = Modifier.padding(top = 50.dp).align(Alignment.CenterHorizontally).size(200.dp, 40.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
        ) { Text("验证并下一步", color = Color.White) }
    }
}
