/*
 * Holds the login page's form and dialog state as state flows and turns the page's actions into
 * requests. Many actions are handed to small handler objects built around this view model. Login,
 * SMS-code sending and picking saved accounts are done here. A login sets LoadingState, posts its
 * parameters through PageRepository.onLogin and gives the answer to LoginResultHandler with kind
 * 3; an error resets the state to InitViewState. handleAuth then either routes to phone binding or
 * saves the session. mobileHistory and loading are derived from mutableOptions and mutableUiState.
 */
package com.zenbero.app.feature.auth.viewmodel

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import com.zenbero.app.feature.auth.view.LoginPermissionsHudHandler
import com.zenbero.app.feature.auth.view.RepeatOnResumedEffect
import androidx.lifecycle.viewModelScope
import com.tencent.tauth.Tencent
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.AccountEntity
import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.repository.AuthStoreRepository
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.core.component.ui.LoginResultHandler as QqResultHandler
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.auth.utils.OneKeyLoginManager
import com.zenbero.app.feature.auth.view.CheckClickFunction
import com.zenbero.app.feature.auth.view.ForgetPwdNavAction
import com.zenbero.app.feature.auth.view.LoginDeleteHandler
import com.zenbero.app.feature.auth.view.LoginDismissAction
import com.zenbero.app.feature.auth.view.LoginExpandedUpdateHandler
import com.zenbero.app.feature.auth.view.LoginNewValueChangeHandler
import com.zenbero.app.feature.auth.view.LoginRecordItemClickHandler
import com.zenbero.app.feature.auth.view.LoginTabSwitchHandler
import com.zenbero.app.feature.auth.view.LoginQQClickHandler
import com.zenbero.app.feature.auth.view.LoginVisiblePasswordHandler
import com.zenbero.app.feature.auth.view.OneKeyClickFunction
import com.zenbero.app.feature.auth.view.QqLoginCallbackFunction
import com.zenbero.app.feature.auth.view.PrivacyClickFunction
import com.zenbero.app.feature.auth.view.UserProtocolClickFunction
import com.zenbero.app.feature.auth.view.WechatClickFunction
import com.zenbero.app.login.QQLoginActivity
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import state.LoadingState
import uistate.LoginUiState
import viewstate.InitViewState
import wechat.WeChatSdk

/**
 * Login page (route auth/login): password login (tab 0) and SMS-code login (tab 1), the saved
 * accounts and the agreement. The handler classes in feature/auth/view write the mutable* flows;
 * the screen reads them under the names loginScreen uses.
 */
class LoginViewModel(
    val authStoreRepository: AuthStoreRepository,
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder,
    appState: AuthSessionStore,
) : BaseViewModel(appState, navigator) {
    /**
     * Both tabs use this phone, which is sent as "phone". sendVerifyCode requires it to be exactly
     * 11 characters.
     */
    val mutablePhone = MutableStateFlow("")
    val mutablePassword = MutableStateFlow("")
    val mutablePhoneCode = MutableStateFlow("")
    /**
     * The saved accounts. The record-click and delete handlers receive an index into this list.
     */
    val mutableOptions = MutableStateFlow<List<AccountEntity>>(emptyList())
    /**
     * 0 is password login and 1 is SMS-code login. This value decides which secret
     * updateLoginButtonState checks and which parameters login sends.
     */
    val mutableLoginMode = MutableStateFlow(0)
    // True while the password is shown masked.
    val mutableLoginVisible = MutableStateFlow(true)
    // The saved-account dropdown is open.
    val mutableCodeSent = MutableStateFlow(false)
    // The phone-permission hint is shown.
    val mutableLoading = MutableStateFlow(false)
    /**
     * login sends nothing while this is false and opens the privacy dialog instead.
     */
    val mutableAgreed = MutableStateFlow(false)
    // The environment-switch dialog is shown.
    val mutableRetry = MutableStateFlow(false)
    // Seconds left before another SMS code may be requested.
    val mutableTabIndex = MutableStateFlow(0)
    /**
     * Holds LoadingState while a login request runs, and login ignores taps during that time.
     */
    val mutableUiState = MutableStateFlow<LoginUiState>(InitViewState)
    /**
     * Recomputed by updateLoginButtonState. login recomputes it before reading it, so a stale
     * value cannot let a request through.
     */
    val mutableLoginEnabled = MutableStateFlow(false)
    // The privacy dialog is shown (login tapped before agreeing).
    val showDialog = MutableStateFlow(false)
    /**
     * A shared flow with no replay. An event emitted while nothing collects it is dropped, not
     * kept for later.
     */
    val eventChannel = MutableSharedFlow<String>()
    val events: SharedFlow<String> = eventChannel

    val agreed get() = mutableAgreed
    val password get() = mutablePassword
    val uiState get() = mutableUiState
    val resetState get() = mutableTabIndex
    val showEnvDialog get() = mutableRetry

    // The names loginScreen reads.
    val loginState get() = mutableUiState
    val selectedTab get() = mutableLoginMode
    val mobile get() = mutablePhone
    val verifyCode get() = mutablePhoneCode
    val passwordHidden get() = mutableLoginVisible
    /**
     * This is the same flow as resetState, so both names show the SMS countdown seconds.
     */
    val countdown get() = mutableTabIndex
    val showHistory get() = mutableCodeSent
    val agreeChecked get() = mutableAgreed
    val showPrivacyDialog get() = showDialog
    /**
     * The index matches mutableLoginMode: 0 is the password tab and 1 is the SMS-code tab.
     */
    val titles = listOf("密码登录", "验证码登录")
    val thirdPartyVisible = MutableStateFlow(true)
    val bottomSheetVisible get() = mutableLoading

    init {
        // Loading runs in a coroutine, so mutableOptions stays empty until LoadSavedAccountLambda
        // has filled it.
        viewModelScope.launch { LoadSavedAccountLambda(appState, this@LoginViewModel) }
        // As the older LoginPageModel does: the user has accepted the privacy terms by now.
        Tencent.setIsPermissionGranted(true)
    }

    /**
     * Example: with mode 1, phone "13800000000" and an empty code, the button is disabled even if
     * a password was typed, because only the code counts in that mode.
     */
    fun updateLoginButtonState() {
        val secret = if (mutableLoginMode.value == 0) mutablePassword.value else mutablePhoneCode.value
        mutableLoginEnabled.value = mutablePhone.value.isNotEmpty() && secret.isNotEmpty()
    }

    /**
     * Each of these calls builds a new handler around this view model, so no handler state carries
     * over between calls.
     */
    fun onValueChange(index: Int, value: String) = LoginNewValueChangeHandler(this).invoke(index, value)

    fun selectTab(index: Int) = LoginTabSwitchHandler(this).invoke(index)

    fun togglePasswordHidden(hidden: Boolean) = LoginVisiblePasswordHandler(this).invoke(hidden)

    fun setHistoryVisible(visible: Boolean) = LoginExpandedUpdateHandler(this).invoke(visible)

    fun toggleAgreement() = CheckClickFunction(this).invoke()

    fun openUserAgreement() = UserProtocolClickFunction(this).invoke()

    fun openPrivacyPolicy() = PrivacyClickFunction(this).invoke()

    fun forgotPassword() = ForgetPwdNavAction(this).invoke()

    fun dismissPrivacyDialog() = LoginDismissAction(this, 0).invoke()

    // Sign-in SDKs (one-click, WeChat, QQ).
    val oneKeyLoginManager = OneKeyLoginManager(this)

    fun oneKeyLogin() = OneKeyClickFunction(this).invoke()

    fun wechatLogin(context: Context) {
        // The WeChat SDK is registered with the given context on every tap, before the click
        // handler runs.
        WeChatSdk.register(context)
        WechatClickFunction(this).invoke()
    }

    /** Starts QQLoginActivity from the page's activity; its answer goes to [onAuthResult]. */
    fun qqLogin(context: Context) = LoginQQClickHandler(this).invoke {
        // The context must be an ActivityResultRegistryOwner, such as a ComponentActivity; any
        // other context makes the cast throw.
        val registry = (context as ActivityResultRegistryOwner).activityResultRegistry
        // The launcher is a var so that its own callback can unregister it once the result has
        // arrived.
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        // Registering without a LifecycleOwner means the registry never removes this entry by
        // itself, so the callback unregisters it. The next tap registers the "qqLogin" key again.
        launcher = registry.register("qqLogin", ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            onAuthResult(it.resultCode, it.data)
        }
        launcher.launch(Intent(context, QQLoginActivity::class.java))
    }

    /** QQLoginActivity's answer: openid and access_token go to POST login {loginType=3, qqToken}. */
    fun onAuthResult(resultCode: Int, data: Intent?) =
        QqResultHandler(QqLoginCallbackFunction(this)).invoke(ActivityResult(resultCode, data))

    /**
     * Passes false, which is the dismissed value of the hint behind bottomSheetVisible.
     */
    fun dismissBottomSheet() = LoginPermissionsHudHandler(this).invoke(false)

    /** Opens the agreement and privacy-policy pages this page emits, while it is resumed. */
    suspend fun observeEvents(lifecycleOwner: LifecycleOwner, context: Context) =
        RepeatOnResumedEffect(lifecycleOwner, this, context)

    /** Signing up is the SMS-code login: the server opens an account for a new phone. */
    fun register() = selectTab(1)

    /**
     * Eagerly started, so the list of account strings is current even before the screen collects
     * it.
     */
    val mobileHistory = mutableOptions.map { list -> list.map { it.account } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * True only while the UI state is LoadingState.
     */
    val loading = mutableUiState.map { it == LoadingState }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun selectHistory(account: String) {
        // An account that is not in the list selects nothing. If the same account appears twice,
        // only the first match is picked.
        mutableOptions.value.indexOfFirst { it.account == account }.takeIf { it >= 0 }?.let {
            LoginRecordItemClickHandler(this).invoke(it)
        }
        // The dropdown closes whether or not the account was found.
        mutableCodeSent.value = false
    }

    fun removeHistory(account: String) {
        val index = mutableOptions.value.indexOfFirst { it.account == account }
        // Only the first entry with that account is removed, and an unknown account removes
        // nothing.
        if (index >= 0) LoginDeleteHandler(this).invoke(index)
    }

    /** The privacy dialog's answer: agreeing ticks the box and goes on with the login. */
    fun onPrivacyResult(accepted: Boolean) {
        // The dialog closes on either answer. Declining leaves the agreement unticked and sends no
        // login.
        showDialog.value = false
        if (accepted) {
            mutableAgreed.value = true
            // Agreement is now true, so this second call passes the agreement check and goes on to
            // send the request.
            login()
        }
    }

    fun sendVerifyCode() {
        // While the countdown is above 0, no new code is requested.
        if (mutableTabIndex.value > 0) return
        val phone = mutablePhone.value
        // Only the length is checked. "1380000000" (10 digits) gets the toast, but 11 characters
        // that are not digits pass.
        if (phone.length != 11) {
            Toast.makeText(ApiEnvConfig.appContext(), "请输入有效的手机号", Toast.LENGTH_SHORT).show()
            return
        }
        // Success goes to LoginResultHandler with kind 1. A failure is only shown as a toast by
        // collectResult, and no state changes here.
        NetResultHandler.collectResult(
            viewModelScope, pageRepository.getVerifyCode(phone).toStateFlow(),
            onSuccess = { LoginResultHandler(this, 1).invoke(it) })
    }

    /** Tab 0 sends {phone, passwd, loginType=5}, tab 1 {phone, phoneCode, loginType=1}. */
    fun login() {
        updateLoginButtonState()
        // A disabled button or a request already running stops the call here, which prevents
        // duplicate login requests.
        if (!mutableLoginEnabled.value || mutableUiState.value == LoadingState) return
        if (!mutableAgreed.value) {
            showDialog.value = true
            return
        }
        // Example: tab 1 with code "123456" sends {phone, phoneCode=123456, loginType=1}.
        val params = mutableMapOf("phone" to mutablePhone.value)
        if (mutableLoginMode.value == 0) {
            params["passwd"] = mutablePassword.value
            params["loginType"] = "5"
        } else {
            params["phoneCode"] = mutablePhoneCode.value
            params["loginType"] = "1"
        }
        // Set before the request is sent, so a second tap during the call stops at the
        // LoadingState check above.
        mutableUiState.value = LoadingState
        // On success the UI state is left for LoginResultHandler and handleAuth to change.
        NetResultHandler.collectResult(
            viewModelScope, pageRepository.onLogin(params).toStateFlow(),
            onError = { mutableUiState.value = InitViewState },
            onSuccess = LoginResultHandler(this, 3))
    }

    /** Status 1: a third-party account with no phone yet, bound next; otherwise the session is saved. */
    fun handleAuth(auth: Auth) {
        // Loading is cleared here because the page navigates away. The bind token travels in the
        // route, and BindMobileViewModel reads it from its saved state under "token".
        if (auth.status == 1) {
            mutableUiState.value = InitViewState
            navigateTo("auth/bindMobile?token=" + auth.token)
        } else {
            // The session is saved in a coroutine, and the UI state is not changed here.
            viewModelScope.launch { LoginSaveAuthLambda(auth, this@LoginViewModel) }
        }
    }
}
