/*
 * Click handler that starts WeChat authorization. It requires the agreement flag and then an
 * installed WeChat app, sends an auth request with a fresh random state and registers a
 * WechatLoginCallback on WXEntryActivity that holds the same state.
 */
package com.zenbero.app.feature.auth.view

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import com.zenbero.app.wxapi.WXEntryActivity
import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import java.security.SecureRandom
import wechat.WeChatSdk

class WechatClickFunction(private val viewModel: LoginViewModel): () -> Unit {
    override fun invoke() {
        //检查是否同意协议
        if (!viewModel.agreed.value) {
            Toast.makeText(ApiEnvConfig.appContext(), "请阅读并同意协议内容", Toast.LENGTH_SHORT).show()
            return
        }
        //检查微信是否已安装
        val wxApi = WeChatSdk.wxApi
        if (wxApi != null && !wxApi.isWXAppInstalled) {
            Toast.makeText(ApiEnvConfig.appContext(), "请先安装微信", Toast.LENGTH_SHORT).show()
            return
        }

        // 16 random bytes, each formatted as two lowercase hex digits, give a 32-character state
        // string.
        val wxState = ByteArray(16).also { SecureRandom().nextBytes(it) }
            .joinToString("") { "%02x".format(it) }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact"
        req.state = wxState
        WeChatSdk.wxApi?.sendReq(req)
        WXEntryActivity.authCallback = WechatLoginCallback(wxState, viewModel)
    }
}
