package wechat

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's one WeChat API object, read by the WeChat login and by WeChatRegisterReceiver (the
 * manifest's receiver of WeChat's ACTION_REFRESH_WXAPP, which registers the app again).
 */
object WeChatSdk {
    var wxApi: IWXAPI? = null

    /** Creates the API once and registers the app with WeChat. */
    fun register(context: Context) {
        if (wxApi != null) return
        wxApi = WXAPIFactory.createWXAPI(context.applicationContext, "YOUR_WECHAT_APP_ID", true)
            .also { it.registerApp("YOUR_WECHAT_APP_ID") }
    }
}
