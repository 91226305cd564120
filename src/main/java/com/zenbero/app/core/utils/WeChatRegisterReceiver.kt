/*
 * Registers the app with the WeChat API on each broadcast received, and does nothing when
 * WeChatSdk.wxApi is null.
 */
package com.zenbero.app.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import wechat.WeChatSdk

class WeChatRegisterReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        WeChatSdk.wxApi?.registerApp("YOUR_WECHAT_APP_ID")
    }
}
