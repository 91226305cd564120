/*
 * Handles a login click. Mode 0 starts WeChat authorization, and any other mode launches
 * LoginCoroutine in the model's viewModelScope. Both paths first require model.isTermsChecked. The
 * WeChat path sends a SendAuth request tagged with a random state and sets
 * WXEntryActivity.authCallback. That callback starts a LoginRequest with the returned code and
 * loginType 4 only when the reply URL contains this state.
 */
package com.zenbero.app.login

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.bumptech.glide.d_2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.zenbero.app.home.NavHostInvoker
import com.zenbero.app.wxapi.WXEntryActivity
import java.util.UUID
import kotlinx.coroutines.launch

class LoginClickHandler(
    private val model: LoginPageModel,
    private val onSuccess: NavHostController,
    private val mode: Int
) : () -> Unit {
    override operator fun invoke() {
        when (mode) {
            // WeChat authorization login
            0 -> {
                // The check returns before anything is sent, so nothing is sent or launched until
                // the terms box is ticked.
                if (!model.isTermsChecked) {
                    d_2.a0("需要同意用户协议和隐私政策")
                    return
                }
                val nav = NavHostInvoker(onSuccess, 2)
                val api: IWXAPI? = model.wxApi
                // A null wxApi passes this check; the safe call below then sends nothing, but
                // authCallback is still assigned.
                if (api != null && !api.isWXAppInstalled) {
                    d_2.a0("请先安装微信")
                } else {
                    // Generated on each click, so a callback accepts only the reply to the request
                    // made by this click.
                    val state = UUID.randomUUID().toString()
                    val req = SendAuth.Req().also {
                        it.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact"
                        it.state = state
                    }
                    model.wxApi?.sendReq(req)
                    // The assignment replaces any earlier callback; the lambda captures this
                    // click's state and nav.
                    WXEntryActivity.authCallback = { code, url ->
                        // Case 9 of the merged lambda u_2 (out of the build): WeChat's answer
                        // must carry the request's state; then POST login {wxCode, loginType=4}.
                        if (url.contains(state)) {
                            model.setLoading(true)
                            model.viewModelScope.launch {
                                LoginRequest(params = mapOf("wxCode" to code, "loginType" to "4"), model = model, success = nav).execute()
                            }
                        } else {
                            d_2.a0("授权失败，校验不通过")
                        }
                    }
                }
            }
            else -> {
                if (!model.isTermsChecked) {
                    d_2.a0("需要同意用户协议和隐私政策")
                    return
                }
                val nav = NavHostInvoker(onSuccess, 5)
                // Launched in viewModelScope, so the work is tied to the model's lifetime rather
                // than to this handler.
                model.viewModelScope.launch { LoginCoroutine(model, nav).execute() }
            }
        }
    }
}
