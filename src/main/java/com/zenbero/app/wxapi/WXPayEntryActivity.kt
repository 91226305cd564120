/*
 * Passes the incoming intent to the SDK's handleIntent with itself as handler, and finishes once
 * any response arrives. Only responses of type 5 forward their errCode to WxPayHandler.callback,
 * and requests are ignored.
 */
package com.zenbero.app.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import wxpay.WxPayHandler

/**
 * 微信支付结果回调 Activity
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == 5) {
            // The callback is nullable, so when unset the error code is silently dropped.
            WxPayHandler.callback?.invoke(resp.errCode)
        }
        finish()
    }
}
