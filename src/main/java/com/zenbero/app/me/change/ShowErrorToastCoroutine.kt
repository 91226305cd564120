/*
 * Shows the server message as a short toast. For code 401 it also clears the stored login:
 * currentAccount, then the cached user key, then emits a FlowEvents event.
 */
package com.zenbero.app.me.change

import com.zenbero.app.core.utils.ApiEnvConfig
import android.widget.Toast
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.FlowEvents

internal fun showErrorToast(msg: String, code: Int) {
    val context = ApiEnvConfig.appContext()
    // 显示Toast
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    if (401 == code) {
        // 清除本地登录信息
        currentAccount = null
        getMmkv().remove(userKeyCacheKey)
        // The event fires after clearing, so listeners already see currentAccount as null.
        FlowEvents.emitEvent()
    }
}
