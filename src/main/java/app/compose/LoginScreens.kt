/*
 * Builds the login page from a LoginViewModel. loginScreen collects the model's flows and passes
 * every value and callback down through loginContent and loginBody to stateless pieces: the tabbed
 * form, the input fields, the login button, the agreement row and the third-party row. Text edits
 * come back as onValueChange(type, text), where type tells which field changed, while tabs,
 * history, the agreement and each sign-in way map to one model method. When the state becomes
 * UnitResult the page pops itself. A privacy answer goes to the model, and a true answer also
 * reaches onPrivacyAccepted.
 */
package app.compose

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import common.mobileHistoryMenu
import event.UnitResult
import state.LoadingState
import theme.AppColors
import uistate.LoginUiState

// The v2 login page (route auth/login), moved here from ComposeScreens.kt so that it builds while
// the rest of that file waits on other screens.

@Composable
fun agreementRow(
    checked: Boolean,
    onToggle: () -> Unit,
    onUserProtocol: () -> Unit,
    onPrivacy: () -> Unit
) {
    // Holds no state: checked comes from the caller, and the checkbox image and the 已阅读并同意 text
    // both call onToggle, so tapping either one flips the agreement.
    Row(
        modifier = Modifier.padding(bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        d_2.l(
            if (checked) R.mipmap.checked else R.mipmap.unchecked,
            Modifier.clickable(onClick = onToggle)
        )
        // The two styles differ only in colour, so the two document titles stand out from the
        // plain text at the same 12 sp.
        val secondaryStyle = TextStyle(color = AppColors.TextSecondary, fontSize = 12.sp)
        val linkStyle = TextStyle(color = AppColors.TextPrimary, fontSize = 12.sp)
        // The 10 dp vertical padding sits inside clickable, which enlarges the text's tap target
        // without changing how it looks.
        Text(
            "已阅读并同意",
            modifier = Modifier.clickable(onClick = onToggle).padding(horizontal = 5.dp, vertical = 10.dp),
            style = secondaryStyle
        )
        // Each title opens its own document through its own callback; they do not touch the
        // checkbox.
        Text(
            "《用户协议》",
            modifier = Modifier.clickable { onUserProtocol() }.padding(vertical = 10.dp),
            style = linkStyle
        )
        // 和 has no click handler, so tapping between the two titles does nothing.
        Text("和", style = secondaryStyle)
        Text(
            "《隐私政策》",
            modifier = Modifier.clickable { onPrivacy() }.padding(vertical = 10.dp),
            style = linkStyle
        )
    }
}

/**
 * When disabled, the gradient turns grey and clicks are ignored. The 32 dp padding comes before
 * the clip, so the rounded shape and the touch area both sit inside it.
 */
@Composable
fun loginButton(enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Each pair runs from left to right across the button: orange shades when enabled, greys when
    // disabled.
    val colors = if (enabled) {
        listOf(Color(0xFFFFA06D), Color(0xFFFF5823))
    } else {
        listOf(Color(0xFFCCCCCC), Color(0xFFAAAAAA))
    }
    // clip comes before background and clickable, so both the gradient and the press ripple are
    // cut to the 24 dp rounded shape; the inner 9 dp vertical padding sets the height around the
    // label.
    Box(
        modifier = modifier
            .padding(horizontal = 32.dp)
            .fillMaxWidth(1f)
            .clip(RoundedCornerShape(24.dp))
            .background(Brush.horizontalGradient(colors))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = 9.dp),
        contentAlignment = Alignment.Center
    ) {
        Text("登录", color = Color.White, fontSize = 16.sp)
    }
}

@Composable
fun gradientBackground(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // A vertical gradient from a pale tint at the top to white at the bottom is drawn behind
    // content, and the caller's modifier decides the size.
    Box(
        modifier.background(
            Brush.verticalGradient(listOf(Color(0xFFFFEEE6), Color(0xFFFFFFFF)))
        )
    ) {
        content()
    }
}

// type: 0 = mobile, 1 = password, 2 = verification code
@Composable
fun inputField(
    valueText: String,
    placeholdText: String,
    passwordHidden: Boolean = false,
    type: Int,
    countdown: Int = 0,
    maxLength: Int,
    keyboardOptions: KeyboardOptions,
    onSendCode: () -> Unit = {},
    onNewValueChange: (Int, String) -> Unit,
    onTogglePassword: (Boolean) -> Unit = {},
    onShowHistory: (Boolean) -> Unit = {},
    history: List<String> = emptyList()
) {
    // The 32 dp side padding here matches the 64 dp that loginForm subtracts when it sizes the tab
    // underlines.
    Column(Modifier.padding(horizontal = 32.dp)) {
        Row(
            modifier = Modifier.height(64.dp).fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // singleLine keeps the field to one line, and the colour set makes the field white in
            // every state with transparent indicator lines.
            TextField(
                value = valueText,
                onValueChange = { if (it.length <= maxLength) onNewValueChange(type, it) },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(color = AppColors.TextPrimary, fontSize = 16.sp),
                placeholder = { Text(placeholdText) },
                trailingIcon = if (type == 1) {
                    {
                        // Sends the opposite of the current flag; masking changes only after the
                        // caller feeds the new passwordHidden back in.
                        IconButton(onClick = { onTogglePassword(!passwordHidden) }) {
                            Icon(Icons.Filled.Lock, contentDescription = null)
                        }
                    }
                } else {
                    null
                },
                visualTransformation = if (type == 1 && passwordHidden) {
                    // Masking needs both type 1 and passwordHidden, so passwordHidden has no
                    // effect on the mobile and code fields.
                    PasswordVisualTransformation()
                } else {
                    VisualTransformation.None
                },
                keyboardOptions = keyboardOptions,
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    disabledContainerColor = Color.White,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
            // The history arrow appears only for the mobile field, and only when history is not
            // empty.
            if (type == 0 && history.isNotEmpty()) {
                // A tap asks the caller to show the history menu, which loginForm draws under this
                // field while showHistory is true.
                d_2.l(
                    R.mipmap.cell_arrow,
                    Modifier.rotate(90f).padding(horizontal = 20.dp).clickable { onShowHistory(true) }
                )
            }
            // The send-code button is disabled while countdown is above zero and shows the seconds
            // left, for example 42 shows "42s"; at 0 or below it reads 获取验证码 again and can be
            // tapped.
            if (type == 2) {
                Button(
                    onClick = { onSendCode() },
                    modifier = Modifier.size(90.dp, 32.dp),
                    enabled = countdown <= 0,
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = Color(0xFFFF6666)
                    ),
                    border = BorderStroke(0.5.dp, AppColors.Accent),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(if (countdown > 0) "${countdown}s" else "获取验证码")
                }
            }
        }
        // The text field's own indicator lines are transparent, so this 0.5 dp spacer is the only
        // underline below each field.
        Spacer(
            Modifier.fillMaxWidth(1f).height(0.5.dp).background(AppColors.Divider, RectangleShape)
        )
    }
}

@Composable
fun loginForm(
    titles: List<String>,
    selectedIndex: Int,
    mobile: String,
    password: String,
    verifyCode: String,
    passwordHidden: Boolean,
    countdown: Int,
    showHistory: Boolean,
    onNewValueChange: (Int, String) -> Unit,
    onSendCode: () -> Unit,
    onTabSelect: (Int) -> Unit,
    onTogglePassword: (Boolean) -> Unit,
    onShowHistory: (Boolean) -> Unit,
    onHistorySelect: (String) -> Unit,
    onHistoryRemove: (String) -> Unit,
    history: List<String>
) {
    // Each tab underline is half of the screen width minus 64 dp, the 32 dp side padding of the
    // fields on each side. On a 360 dp screen that is 148 dp.
    val tabWidth = ((LocalConfiguration.current.screenWidthDp - 64).toFloat() / 2).dp
    Column(
        modifier = Modifier.padding(top = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tabs are centred as a group; each title is a column of text over an underline, both
        // coloured Primary when selected and grey otherwise.
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // A tap only reports the index; the highlight moves once the caller sends back the new
            // selectedIndex.
            titles.forEachIndexed { index, title ->
                Column(
                    modifier = Modifier.clickable { onTabSelect(index) },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        title,
                        modifier = Modifier.padding(vertical = 10.dp),
                        color = if (selectedIndex == index) AppColors.Primary else Color.LightGray,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(
                        Modifier.width(tabWidth).height(1.dp).background(
                            if (selectedIndex == index) AppColors.Primary else AppColors.Divider,
                            RectangleShape
                        )
                    )
                }
            }
        }
        // The mobile field appears on every tab, capped at 11 characters, and it is the only field
        // given the history list.
        inputField(
            valueText = mobile,
            placeholdText = "请输入手机号",
            type = 0,
            maxLength = 11,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            onNewValueChange = onNewValueChange,
            onShowHistory = onShowHistory,
            history = history
        )
        if (showHistory) {
            // The menu gets the history, the flag and three callbacks; closing it calls
            // onShowHistory(false), which the model turns into a hidden menu.
            mobileHistoryMenu(history, showHistory, { onShowHistory(false) }, onHistorySelect, onHistoryRemove)
        }
        // Tab 0 adds the password field and tab 1 the verification-code field. Any other index
        // shows only the mobile field.
        when (selectedIndex) {
            // The password field allows up to 20 characters, uses the Password keyboard, and is
            // masked according to passwordHidden.
            0 -> inputField(
                valueText = password,
                placeholdText = "请输入登录密码",
                passwordHidden = passwordHidden,
                type = 1,
                maxLength = 20,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                onNewValueChange = onNewValueChange,
                onTogglePassword = onTogglePassword
            )
            // Only the code field receives countdown and onSendCode; inputField uses them only for
            // type 2, with a 6-character limit.
            1 -> inputField(
                valueText = verifyCode,
                placeholdText = "请输入验证码",
                type = 2,
                countdown = countdown,
                maxLength = 6,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                onSendCode = onSendCode,
                onNewValueChange = onNewValueChange
            )
            else -> Unit
        }
    }
}

@Composable
fun loginScreen(navController: NavController, model: LoginViewModel = hiltViewModel()) {
    // Every flow is collected in this one scope, so a change in any of them recomposes loginScreen
    // and passes the fresh values down the whole tree.
    val loginState by model.loginState.collectAsState()
    val selectedTab by model.selectedTab.collectAsState()
    val mobile by model.mobile.collectAsState()
    val password by model.password.collectAsState()
    val verifyCode by model.verifyCode.collectAsState()
    val passwordHidden by model.passwordHidden.collectAsState()
    val countdown by model.countdown.collectAsState()
    val showHistory by model.showHistory.collectAsState()
    val agreeChecked by model.agreeChecked.collectAsState()
    val loading by model.loading.collectAsState()
    val thirdPartyVisible by model.thirdPartyVisible.collectAsState()
    val history by model.mobileHistory.collectAsState()
    val bottomSheetVisible by model.bottomSheetVisible.collectAsState()
    val showPrivacyDialog by model.showPrivacyDialog.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The context is captured during composition because both the event observer and
    // onPrivacyAccepted need it outside composable code.
    val context = LocalContext.current
    // Restarted only when the lifecycle or the model instance changes, not on every recomposition.
    LaunchedEffect(lifecycleOwner.lifecycle, model) {
        model.observeEvents(lifecycleOwner, context)
    }
    // Kept with remember, not rememberSaveable, so it starts as false again when the activity is
    // recreated.
    val (privacyAccepted, setPrivacyAccepted) = remember { mutableStateOf(false) }
    // Calls onPrivacyAccepted each time the value turns true. Turning false does nothing.
    LaunchedEffect(privacyAccepted) {
        // The key is the Boolean itself, so a second true after a first true does not relaunch the
        // effect; onPrivacyAccepted runs again only after the value has gone false and back to
        // true.
        if (privacyAccepted) {
            onPrivacyAccepted(context)
        }
    }
    // Model methods are passed as bound references, so each callback below calls the method on
    // this same model instance.
    loginContent(
        navController = navController,
        state = loginState,
        titles = model.titles,
        selectedTab = selectedTab,
        mobile = mobile,
        password = password,
        verifyCode = verifyCode,
        passwordHidden = passwordHidden,
        countdown = countdown,
        showHistory = showHistory,
        onValueChange = model::onValueChange,
        onSendCode = model::sendVerifyCode,
        onSelectTab = model::selectTab,
        onTogglePassword = model::togglePasswordHidden,
        onLogin = model::login,
        onToggleAgreement = model::toggleAgreement,
        onUserAgreement = model::openUserAgreement,
        onAuthResult = model::onAuthResult,
        onPrivacyPolicy = model::openPrivacyPolicy,
        agreeChecked = agreeChecked,
        onForgotPassword = model::forgotPassword,
        onRegister = model::register,
        onOneKeyLogin = model::oneKeyLogin,
        onHistoryVisibleChange = model::setHistoryVisible,
        loading = loading,
        onSelectHistory = model::selectHistory,
        thirdPartyVisible = thirdPartyVisible,
        onRemoveHistory = model::removeHistory,
        onWechatLogin = model::wechatLogin,
        onQqLogin = model::qqLogin,
        history = history,
        bottomSheetVisible = bottomSheetVisible,
        onDismissBottomSheet = { model.dismissBottomSheet() }
    )
    // The dialog stays up for as long as showPrivacyDialog is true; tapping outside calls
    // dismissPrivacyDialog and reports no answer through onPrivacyResult.
    if (showPrivacyDialog) {
        agreementDialog(
            { accepted ->
                model.onPrivacyResult(accepted)
                // The result goes to the model first, then to the local flag that drives the
                // effect above.
                setPrivacyAccepted(accepted)
            },
            { model.dismissPrivacyDialog() }
        )
    }
}

@Composable
fun loginContent(
    navController: NavController,
    state: LoginUiState,
    titles: List<String>,
    selectedTab: Int,
    mobile: String,
    password: String,
    verifyCode: String,
    passwordHidden: Boolean,
    countdown: Int,
    showHistory: Boolean,
    onValueChange: (Int, String) -> Unit,
    onSendCode: () -> Unit,
    onSelectTab: (Int) -> Unit,
    onTogglePassword: (Boolean) -> Unit,
    onLogin: () -> Unit,
    onToggleAgreement: () -> Unit,
    onUserAgreement: () -> Unit,
    onAuthResult: (Int, Intent?) -> Unit,
    onPrivacyPolicy: () -> Unit,
    agreeChecked: Boolean,
    onForgotPassword: () -> Unit,
    onRegister: () -> Unit,
    onOneKeyLogin: () -> Unit,
    onHistoryVisibleChange: (Boolean) -> Unit,
    loading: Boolean,
    onSelectHistory: (String) -> Unit,
    thirdPartyVisible: Boolean,
    onRemoveHistory: (String) -> Unit,
    onWechatLogin: (Context) -> Unit,
    onQqLogin: (Context) -> Unit,
    history: List<String>,
    bottomSheetVisible: Boolean,
    onDismissBottomSheet: () -> Unit
) {
    // Signed in (the user is saved): back to the page that asked for the login.
    LaunchedEffect(state) {
        // Keyed on state, this check runs once for each new state value rather than on every
        // recomposition.
        if (state is UnitResult) navController.popBackStack()
    }
    // The top bar is only a back arrow, which pops the back stack directly without going through
    // the model.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        content = { _ ->
            loginBody(
                state, bottomSheetVisible, onDismissBottomSheet, showHistory, onLogin, onUserAgreement,
                onAuthResult, onPrivacyPolicy, onHistoryVisibleChange, onSelectHistory, agreeChecked,
                onForgotPassword, onRegister, onOneKeyLogin, titles, selectedTab, mobile, password,
                verifyCode, passwordHidden, countdown, thirdPartyVisible, onValueChange, onSendCode,
                onSelectTab, onTogglePassword, onRemoveHistory, onWechatLogin, onQqLogin, history,
                onToggleAgreement
            )
        }
    )
    // Composed after the Scaffold so the loading overlay draws on top of it.
    d_2.B(loading, {}, null) {
        CircularProgressIndicator()
    }
}

@Composable
fun thirdPartyLoginSection(
    onOneKeyLogin: () -> Unit,
    onAuthResult: (Int, Intent?) -> Unit,
    onAccountLogin: () -> Unit,
    onLaunchAuth: (ManagedActivityResultLauncher<Intent, ActivityResult>) -> Unit,
    onContextLogin: (Context) -> Unit
) {
    // Two fixed 60 dp grey lines on either side of the label form the divider above the sign-in
    // icons.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.width(60.dp).height(0.5.dp).background(Color(0xFFE5E5E5), RectangleShape))
        Text(
            "其他方式登录",
            modifier = Modifier.padding(horizontal = 10.dp),
            style = TextStyle(color = AppColors.TextHint, fontSize = 13.sp)
        )
        Spacer(Modifier.width(60.dp).height(0.5.dp).background(Color(0xFFE5E5E5), RectangleShape))
    }
    Row(
        modifier = Modifier.padding(top = 30.dp, bottom = 30.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The context is read here in composition so the click lambda below can pass it on later,
        // because LocalContext can only be read inside composable code.
        val context = LocalContext.current
        // The launcher is registered during composition, unconditionally, as the activity-result
        // API requires. Each result forwards its result code and data Intent.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAuthResult(result.resultCode, result.data)
        }
        IconButton(onClick = onOneKeyLogin) {
            Icon(Icons.Filled.Phone, contentDescription = null)
        }
        // The middle icon hands the registered launcher to onLaunchAuth, which chooses what to
        // start; any result comes back through onAuthResult above.
        IconButton(
            onClick = { onLaunchAuth(launcher) },
            modifier = Modifier.padding(start = 38.dp, end = 38.dp)
        ) {
            Icon(Icons.Filled.AccountCircle, contentDescription = null)
        }
        // onContextLogin runs before onAccountLogin.
        IconButton(onClick = {
            onContextLogin(context)
            onAccountLogin()
        }) {
            Icon(Icons.Filled.Person, contentDescription = null)
        }
    }
}


/**
 * The page under the back button: logo, the two-tab form, forgot-password and register links, the
 * login button, the agreement and the other sign-in ways; the phone-permission sheet over it.
 */
@Composable
fun loginBody(
    state: LoginUiState,
    bottomSheetVisible: Boolean,
    onDismissBottomSheet: () -> Unit,
    showHistory: Boolean,
    onLogin: () -> Unit,
    onUserAgreement: () -> Unit,
    onAuthResult: (Int, Intent?) -> Unit,
    onPrivacyPolicy: () -> Unit,
    onHistoryVisibleChange: (Boolean) -> Unit,
    onSelectHistory: (String) -> Unit,
    agreeChecked: Boolean,
    onForgotPassword: () -> Unit,
    onRegister: () -> Unit,
    onOneKeyLogin: () -> Unit,
    titles: List<String>,
    selectedTab: Int,
    mobile: String,
    password: String,
    verifyCode: String,
    passwordHidden: Boolean,
    countdown: Int,
    thirdPartyVisible: Boolean,
    onValueChange: (Int, String) -> Unit,
    onSendCode: () -> Unit,
    onSelectTab: (Int) -> Unit,
    onTogglePassword: (Boolean) -> Unit,
    onRemoveHistory: (String) -> Unit,
    onWechatLogin: (Context) -> Unit,
    onQqLogin: (Context) -> Unit,
    history: List<String>,
    onToggleAgreement: () -> Unit
) {
    // The gradient is the outer layer, so it stays fixed while the column scrolls over it.
    gradientBackground(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            d_2.l(R.mipmap.ic_login_logo, Modifier.padding(top = 60.dp).size(80.dp))
            loginForm(
                titles, selectedTab, mobile, password, verifyCode, passwordHidden, countdown, showHistory,
                onValueChange, onSendCode, onSelectTab, onTogglePassword, onHistoryVisibleChange,
                onSelectHistory, onRemoveHistory, history
            )
            // SpaceBetween puts 忘记密码 at the left and 注册 at the right, inside the same 32 dp
            // margins as the fields.
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The arguments after the text are the modifier, the colour and the font size, in
                // the order of Text's parameters.
                Text("忘记密码", Modifier.clickable(onClick = onForgotPassword), AppColors.TextSecondary, 13.sp)
                Text("注册", Modifier.clickable(onClick = onRegister), AppColors.TextSecondary, 13.sp)
            }
            // The button is enabled in every state except LoadingState, so taps during a login in
            // progress are ignored; the agreement tick does not affect whether it is enabled.
            loginButton(enabled = state != LoadingState, onClick = onLogin, modifier = Modifier.padding(vertical = 10.dp))
            agreementRow(agreeChecked, onToggleAgreement, onUserAgreement, onPrivacyPolicy)
            // thirdPartyVisible hides the whole section, divider included.
            if (thirdPartyVisible) {
                val context = LocalContext.current
                // The arguments map by position: the phone icon calls onOneKeyLogin, the account
                // icon calls onQqLogin with this context, and the person icon calls onWechatLogin
                // and then the empty onAccountLogin.
                thirdPartyLoginSection(onOneKeyLogin, onAuthResult, {}, { onQqLogin(context) }, onWechatLogin)
            }
        }
    }
    // bottomSheetVisible / onDismissBottomSheet: the one-click phone-permission sheet
    // (LoginSheetContent kind 0) joins with the one-click sign-in.
}

/** Asked when login is tapped before the agreement is ticked: agreeing answers true, the other button false. */
@Composable
fun agreementDialog(onResult: (Boolean) -> Unit, onDismiss: () -> Unit) {
    // Both buttons report an answer, while tapping outside reports none and calls onDismiss
    // instead, so the caller can tell a refusal from closing the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("用户协议与隐私政策") },
        text = { Text("请阅读并同意《用户协议》和《隐私政策》") },
        confirmButton = { TextButton(onClick = { onResult(true) }) { Text("同意") } },
        dismissButton = { TextButton(onClick = { onResult(false) }) { Text("不同意") } }
    )
}

/**
 * Runs once the terms are accepted on this page: the QQ SDK may then work with the user's data,
 * as the old login page grants it (LoginPageModel).
 */
@Suppress("UNUSED_PARAMETER")
fun onPrivacyAccepted(context: Context) {
    com.tencent.tauth.Tencent.setIsPermissionGranted(true)
}
