/*
 * Backs the login page with Compose state for tabs, phone, code, password, terms and loading,
 * pre-filled from saved account values when the model is built. initSdk sets up the WeChat API and
 * a refresh receiver once per model, and onCleared undoes that and also drops the one-key login
 * helper and the static WeChat callback. handleLoginResult reads a status and token from a result
 * map, ends loading, and either hands the token on or stores it with the typed phone and password
 * before reporting true.
 */
package com.zenbero.app.login

import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.compose.runtime.mutableStateOf
import com.bumptech.glide.d_2
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.utils.MmkvStore
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.loginAccountKey
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.wxapi.WXEntryActivity

class LoginPageModel(
    appState: AuthSessionStore,
    navigator: NavigationEventHolder,
) : BaseViewModel(appState, navigator) {
    val selectedTab = mutableStateOf(0)
    val phoneInput = mutableStateOf("")
    val codeInput = mutableStateOf("")
    val passwordInput = mutableStateOf("")
    val loading = mutableStateOf(false)
    val loginTabs = listOf("密码登录", "验证码登录")
    val tabIndex = mutableStateOf(0)
    val termsChecked = mutableStateOf(false)
    val isTermsChecked: Boolean
        get() = termsChecked.value

    val showPasswordLogin = mutableStateOf(false)
    val rememberAccount = mutableStateOf(false)

    init {
        // phoneInput was just created empty, so this branch always runs and loads the phone and
        // password saved by handleLoginResult, each read with an empty default.
        if (phoneInput.value.isEmpty()) {
            phoneInput.value = MmkvStore.getString("userAccountPhoneKey", "")
            passwordInput.value = MmkvStore.getString("userAccountPwdKey", "")
        }
        // Tells the Tencent SDK that permission is granted before any QQ login call made through
        // it.
        Tencent.setIsPermissionGranted(true)
    }

    /**
     * Guards initSdk so a second call returns at once instead of creating and registering another
     * API and receiver.
     */
    var sdkReady: Boolean = false
    var wxApi: IWXAPI? = null
    var pendingOpenId: String? = null
    var appContext: Context? = null
    /**
     * Only cleared in this class: onCleared closes its login page and nulls it.
     */
    var phoneAuthHelper: PhoneNumberAuthHelper? = null
    var sdkReceiver: SdkReceiver? = null

    /**
     * The page's WeChat API, made once: registered with WeChat now and again by [SdkReceiver] on
     * WeChat's refresh broadcast, until [onCleared] unregisters it.
     */
    fun initSdk(context: Context) {
        if (sdkReady) return
        // The application context is kept so the receiver is registered and later unregistered on
        // the same context, not on a screen that may be destroyed first.
        appContext = context.applicationContext
        wxApi = WXAPIFactory.createWXAPI(appContext, "WECHAT_APP_ID_PLACEHOLDER", true)
        wxApi?.registerApp("WECHAT_APP_ID_PLACEHOLDER")
        sdkReceiver = SdkReceiver(this)
        // Exported because the refresh broadcast is sent by the WeChat app from outside this
        // process.
        ContextCompat.registerReceiver(appContext!!, sdkReceiver, IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP), ContextCompat.RECEIVER_EXPORTED)
        // Set only after registration succeeds, so a throw above leaves initSdk able to try again.
        sdkReady = true
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    override fun onCleared() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; it is
        // caught and printed so the rest of the cleanup still runs.
        sdkReceiver?.let { receiver ->
            appContext?.let { context ->
                try {
                    context.unregisterReceiver(receiver)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
        sdkReceiver = null
        phoneAuthHelper?.quitLoginPage()
        phoneAuthHelper = null
        wxApi = null
        appContext = null
        // Drops the static WeChat auth callback so it is not kept past this model.
        WXEntryActivity.authCallback = null
    }

    fun handleLoginResult(
        result: Map<String, Any?>,
        success: (Any) -> Unit,
    ) {
        // Both casts require the keys to be present with these types: status must be a Double, so
        // a numeric 1 must arrive as 1.0 to take the first branch.
        val status = result["status"] as Double
        val message = result["token"] as String
        // Loading is ended before branching so it stops on both paths.
        setLoading(false)
        // A status of 1.0 hands the token to the caller; any other status finishes the login here
        if (1.0 == status) {
            success.invoke(message)
        } else {
            // The token becomes the current account and is cached, and the typed phone is stored
            // as the login account.
            currentAccount = message
            getMmkv().putString(userKeyCacheKey, message)
            getMmkv().putString(loginAccountKey, phoneInput.value)
            val isChecked = phoneInput.value
            val pad = passwordInput.value
            // Saved under the same keys init reads, so the next LoginPageModel starts with this
            // phone and password filled in.
            MmkvStore.putString("userAccountPhoneKey", isChecked)
            MmkvStore.putString("userAccountPwdKey", pad)
            d_2.b0("登录成功")
            // Status 1.0 passes the token string while this path passes true, so the success
            // callback must accept both.
            success.invoke(true)
        }
    }
}
