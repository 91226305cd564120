/*
 * Called by MessageRequestSender only after it switches to Dispatchers.Main, because a Toast must
 * be created on a thread with a Looper.
 */
package com.zenbero.app.me.message

import android.widget.Toast
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents

/**
 * 弹出错误提示；code 为 401 时清除 token 及其缓存并发出事件。
 */
class ErrorToastHandler(private val msg: String, private val code: Int) {
    operator fun invoke() {
        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
        // Only an exact 401 clears the session; with currentAccount null, later requests send an
        // empty authorization header.
        if (401 == code) {
            currentAccount = null
            getMmkv().remove(userKeyCacheKey)
            FlowEvents.emitEvent()
        }
    }
}
