package com.zenbero.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false)
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Store the new intent so later getIntent calls return this delivery, not the one that
        // started the activity.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            val code = resp.code
            // The callback is static and may be null, in which case the result is dropped. A
            // response without a code, such as a cancelled or denied login, passes an empty code.
            authCallback?.invoke(code.orEmpty(), resp.url)
        }
        // Finish on every response, including non-auth ones, so this screen never stays visible.
        finish()
    }

    companion object {
        /**
         * Static slot read by onResp. It must be set before the auth response arrives, or the code
         * is lost.
         */
        var authCallback: ((code: String, url: String) -> Unit)? = null
    }
}
