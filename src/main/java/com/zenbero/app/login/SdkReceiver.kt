/*
 * Re-registers the login model's WeChat API with the app ID on each broadcast it receives, and
 * does nothing while that API is unset.
 */
package com.zenbero.app.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 微信注册广播接收者
 */
class SdkReceiver(val model: LoginPageModel) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        model.wxApi?.registerApp("WECHAT_APP_ID_PLACEHOLDER")
    }
}
