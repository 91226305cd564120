package com.zenbero.app.login

import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import com.google.gson.Gson
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import kotlinx.coroutines.launch

/**
 * The number-auth helper's answer on the older login page: the token goes to [OneKeyLoginAction]
 * (POST login {loginType=2, simToken}); a failure shows the helper's message. Both close its page.
 */
class OneKeyTokenListener(private val model: LoginPageModel, private val success: (Any?) -> Unit) : TokenResultListener {
    override fun onTokenSuccess(result: String) {
        val map: Map<String, String> = Gson().fromJson(result, OneKeyMapType().type)
        if (map["code"] == ResultCode.CODE_START_AUTHPAGE_SUCCESS) return
        model.phoneAuthHelper?.quitLoginPage()
        model.viewModelScope.launch { OneKeyLoginAction(map["token"] ?: "", model, success).process() }
    }

    override fun onTokenFailed(result: String) {
        val map: Map<String, String> = Gson().fromJson(result, ResultFailedMapType().type)
        model.phoneAuthHelper?.quitLoginPage()
        d_2.a0(map["msg"] ?: "")
    }
}
