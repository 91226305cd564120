/*
 * Sets up one-click login when the manager is built: it gets the number-auth helper with itself as
 * the token listener, sets the SDK info and registers a click listener for the SDK page. Both
 * token callbacks parse the SDK's JSON result into a string map. A success result starts a login
 * request whose success goes to LoginResultHandler in mode 3. A failure shows the message from
 * that map. Every helper call goes through the nullable authHelper, so each one is skipped when no
 * helper was obtained.
 */
package com.zenbero.app.feature.auth.utils

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.auth.viewmodel.LoginEmitUrlLambda
import com.zenbero.app.feature.auth.viewmodel.LoginResultHandler
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import kotlinx.coroutines.launch

/**
 * Subclassing TypeToken captures Map<String, String> as a full generic type, so Gson can build a
 * string map from the callback JSON; both token callbacks use it.
 */
class OnTokenFailedMapType : TypeToken<Map<String, String>>()

/**
 * One-click (carrier) login of the login page: the number-auth helper answers getLoginToken here;
 * its token goes to POST login {loginType=2, simToken}, a failure is shown and the SDK page closed.
 */
class OneKeyLoginManager(private val viewModel: LoginViewModel) : TokenResultListener {
    val context: Context = ApiEnvConfig.appContext()
    /**
     * Passing this registers the manager as the listener, so onTokenSuccess and onTokenFailed
     * receive the helper's results; the nullable type is why every later call uses ?.
     */
    val authHelper: PhoneNumberAuthHelper? = PhoneNumberAuthHelper.getInstance(context, this)

    init {
        // Runs in init, after both properties are set, so authHelper already exists when SDK info
        // and the click listener are applied.
        authHelper?.setAuthSDKInfo("ALIYUN_AUTH_SDK_INFO_PLACEHOLDER")
        setupEventListeners()
    }

    /** Clicks on the SDK page: 700004 opens the agreement whose url the json carries. */
    private fun setupEventListeners() {
        authHelper?.setUIClickListener { code, _, json ->
            if (code == "700004") {
                // Only this code's JSON is parsed; other click codes are ignored.
                val map: Map<String, String> = Gson().fromJson(json, SetupEventListenersMapType().type)
                // A missing url key passes an empty string on instead of null.
                viewModel.viewModelScope.launch { LoginEmitUrlLambda(viewModel, map["url"] ?: "") }
            }
        }
    }

    override fun onTokenSuccess(result: String) {
        val map: Map<String, String> = Gson().fromJson(result, OnTokenFailedMapType().type)
        // The same success callback also reports that the SDK page opened; that result is not a
        // token, so it returns here before the page is closed or a login is sent.
        if (map["code"] == ResultCode.CODE_START_AUTHPAGE_SUCCESS) return
        authHelper?.quitLoginPage()
        // A result without a token key still sends the request, with simToken set to an empty
        // string.
        val params = mutableMapOf("loginType" to "2", "simToken" to (map["token"] ?: ""))
        // The request is collected in viewModelScope, so it stops when the view model is cleared.
        NetResultHandler.collectResult(viewModel.viewModelScope, viewModel.pageRepository.onLogin(params).toStateFlow(),
            onSuccess = LoginResultHandler(viewModel, 3))
    }

    override fun onTokenFailed(result: String) {
        val map: Map<String, String> = Gson().fromJson(result, OnTokenFailedMapType().type)
        authHelper?.quitLoginPage()
        // The toast shows the msg entry of the failure map after the page is closed.
        Toast.makeText(context, map["msg"], Toast.LENGTH_SHORT).show()
    }
}
