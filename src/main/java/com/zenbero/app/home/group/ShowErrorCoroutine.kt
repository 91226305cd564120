/*
 * Shows the message as a short Toast, so it must run on the main thread. On code 401 it also
 * clears the current account and the cached user key, then emits a flow event.
 */
package com.zenbero.app.home.group

import com.zenbero.app.core.utils.ApiEnvConfig
import android.widget.Toast
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey

fun showError(msg: String, code: Int) {
    Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
    // 401 时清除本地登录信息并发出通知
    if(401 == code){
        currentAccount = null
        getMmkv().remove(userKeyCacheKey)
        FlowEvents.emitEvent()
    }
}
