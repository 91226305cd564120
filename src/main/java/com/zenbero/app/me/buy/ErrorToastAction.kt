/*
 * Shows the server message as a short toast. A 401 code also clears the in-memory account and its
 * cached key, then emits a flow event.
 */
package com.zenbero.app.me.buy

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey

/**
 * 错误提示弹窗
 */
fun ErrorToastAction(msg: String,code: Int) {
    Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
    if (401 == code) {
        currentAccount = null
        mmkv.remove(userKeyCacheKey)
        // 发出事件
        FlowEvents.emitEvent()
    }
}
