/*
 * Shows the server message as a short toast. For code 401 it also clears currentAccount, removes
 * userKeyCacheKey from the store that getMmkv returns, and emits a FlowEvents event.
 */
package com.zenbero.app.me.file

import com.zenbero.app.core.utils.ApiEnvConfig
import android.widget.Toast
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.FlowEvents

class ErrorToastLogout(
    private val msg: String,
    private val code: Int
) {
    fun run() {
        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
        if (401 == code) {
            // 401 时清除 token 并移除缓存
            currentAccount = null
            getMmkv().apply {
                remove(userKeyCacheKey)
            }
            FlowEvents.emitEvent()
        }
    }
}
