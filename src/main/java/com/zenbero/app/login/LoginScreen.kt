/*
 * Builds the older login screen around LoginPageModel. The form keeps its inputs in the model's
 * states, and the WeChat, QQ and one-click routes start from icon taps. QQ and one-click first
 * check isTermsChecked, and show a toast if it is false. QQ returns through an activity result.
 * One-click creates the number-auth helper once, caches it in the model, and may first ask for the
 * phone-state permission. While that request is open, rememberAccount shows a sheet on top.
 * loading disables the login button and shows a progress overlay.
 */
package com.zenbero.app.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.compose.agreementRow
import app.compose.gradientBackground
import app.compose.loginButton
import app.compose.loginForm
import com.bumptech.glide.d_2
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.zenbero.app.R
import com.zenbero.app.home.NavHostInvoker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * Route `LoginPage`, the older login page: password and SMS-code tabs, the agreement, then WeChat,
 * QQ and one-click sign-in. Accounts without a phone go on to `BindPhoneScreen/{token}`.
 */
@Composable
fun LoginScreen(navController: NavHostController, model: LoginPageModel? = null) {
    // A passed-in model is used as is; otherwise Hilt supplies one tied to this navigation entry.
    val viewModel = model ?: hiltViewModel()
    val context = LocalContext.current
    // Keyed on the model, so the SDK is set up once per model instance and not on every
    // recomposition.
    LaunchedEffect(viewModel) { viewModel.initSdk(context) }
    // The SMS-code cooldown counts down once a second (CountdownTickCoroutine).
    val countdown = viewModel.tabIndex.value
    // Keyed on the value, so the effect restarts whenever the value changes, and does nothing once
    // it reaches 0 or below.
    LaunchedEffect(countdown) { if (countdown > 0) CountdownTickCoroutine(viewModel) }
    // QQLoginActivity's answer: its access token goes to POST login {loginType=3}.
    val qqLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val openid = result.data?.getStringExtra("openid")
        val accessToken = result.data?.getStringExtra("access_token")
        // A cancelled return, or one missing either extra, does nothing. openid is only checked
        // here; only accessToken goes on.
        if (result.resultCode == Activity.RESULT_OK && openid != null && accessToken != null) {
            viewModel.viewModelScope.launch { QqLoginRequest(accessToken, viewModel, NavHostInvoker(navController, 4)) }
        }
    }
    // The phone-state permission for one-click sign-in: the sheet closes, and on grant the token is asked for.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.rememberAccount.value = false
        // A denial only hides the sheet; no token is requested.
        if (granted) viewModel.phoneAuthHelper?.getLoginToken(context, 3000)
    }
    // Checks the agreement first, so without consent no helper is created.
    val onOneKeyLogin = {
        if (viewModel.isTermsChecked) {
            // The first tap creates the helper and stores it in the model. Later taps, and the
            // permission callback above, reuse that instance and its listener.
            val helper = viewModel.phoneAuthHelper
                ?: PhoneNumberAuthHelper.getInstance(context, OneKeyTokenListener(viewModel, NavHostInvoker(navController, 3))).also {
                    it.setAuthSDKInfo("ALIYUN_AUTH_SDK_INFO_PLACEHOLDER")
                    viewModel.phoneAuthHelper = it
                }
            // If the permission is already granted, the token is requested at once. Otherwise the
            // sheet is shown while the system prompt is open, and the launcher callback hides it
            // again.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                helper.getLoginToken(context, 3000)
            } else {
                viewModel.rememberAccount.value = true
                permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
            }
        } else {
            d_2.a0("需要同意用户协议和隐私政策")
        }
    }
    // The same agreement check as one-click, applied before the QQ activity starts.
    val onQqLogin = {
        if (viewModel.isTermsChecked) qqLauncher.launch(Intent(context, QQLoginActivity::class.java))
        else d_2.a0("需要同意用户协议和隐私政策")
    }
    Box(Modifier.fillMaxSize()) {
        gradientBackground(Modifier.fillMaxSize()) {
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                d_2.l(R.mipmap.ic_login_logo, Modifier.padding(top = 60.dp).size(80.dp))
                // The arguments go by position. The change callback routes on type: 0 sets phone,
                // 1 sets password, any other value (for example 2) sets the code.
                loginForm(
                    viewModel.loginTabs, viewModel.selectedTab.value, viewModel.phoneInput.value,
                    viewModel.passwordInput.value, viewModel.codeInput.value, !viewModel.showPasswordLogin.value,
                    countdown, false,
                    { type, value ->
                        when (type) {
                            0 -> viewModel.phoneInput.value = value
                            1 -> viewModel.passwordInput.value = value
                            else -> viewModel.codeInput.value = value
                        }
                    },
                    { CoroutineScope(Dispatchers.Main).launch { sendCodeCoroutine(viewModel, viewModel.phoneInput) } },
                    { viewModel.selectedTab.value = it },
                    { hidden -> viewModel.showPasswordLogin.value = !hidden },
                    {}, {}, {}, emptyList()
                )
                // Opens password reset with route argument 1.
                Text(
                    "忘记密码",
                    Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 12.dp)
                        .clickable { navController.navigate("MobileCodeEditPassword/1") },
                    AppColors.TextSecondary, 13.sp
                )
                // Disabled while loading, so a request in flight cannot be sent twice.
                loginButton(!viewModel.loading.value, LoginClickHandler(viewModel, navController, 1), Modifier.padding(vertical = 10.dp))
                agreementRow(viewModel.isTermsChecked, { LoginToggleAction(viewModel, 0).invoke() }, {}, {})
                Row(Modifier.padding(vertical = 30.dp), horizontalArrangement = Arrangement.spacedBy(38.dp)) {
                    // The same handler class as the login button, built with 0 instead of 1.
                    d_2.l(R.mipmap.login_wechat, Modifier.clickable(onClick = LoginClickHandler(viewModel, navController, 0)), "微信登录")
                    d_2.l(R.mipmap.login_qq, Modifier.clickable(onClick = onQqLogin), "QQ登录")
                    d_2.l(R.mipmap.login_mobile, Modifier.clickable(onClick = onOneKeyLogin), "一键登录")
                }
            }
        }
        // Drawn last inside the Box, so the sheet sits over the page while the permission prompt
        // is open.
        if (viewModel.rememberAccount.value) {
            Column(Modifier.align(Alignment.TopCenter)) { LoginSheetContent() }
        }
    }
    // Placed after the Box, so the progress indicator is drawn above the whole page while loading
    // is true.
    d_2.B(viewModel.loading.value, {}, null) { CircularProgressIndicator() }
}
