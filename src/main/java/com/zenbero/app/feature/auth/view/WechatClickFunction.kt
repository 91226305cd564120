package com.zenbero.app.feature.auth.view

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import com.zenbero.app.wxapi.WXEntryActivity
import java.security.SecureRandom
import app.ui.util3.ComposeUiHelpers

class WechatClickFunction(private val viewModel: LoginViewModel): () -> Unit {
    override fun invoke() {
        //检查是否同意协议
        if (!viewModel.agreed.value) {
            com.bumptech.glide.d_2.a0("请阅读并同意协议内容")
            return
        }
        //检查微信是否已安装
        val wxApi = ComposeUiHelpers.wxApi
        if (wxApi != null && !wxApi.isWXAppInstalled) {
            com.bumptech.glide.d_2.a0("请先安装微信")
            return
        }

        // Random 16 bytes rendered as 32 lowercase hex characters, fresh for every click.
        val wxState = ByteArray(16).also { SecureRandom().nextBytes(it) }
            .joinToString("") { "%02x".format(it) }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact"
        req.state = wxState
        ComposeUiHelpers.wxApi?.sendReq(req)
        // Set after sendReq, with the same state string that went into the request.
        WXEntryActivity.authCallback = androidx.navigation.compose.m(8, wxState, viewModel)
    }
}
