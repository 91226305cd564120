package com.zenbero.app.me.file

import android.widget.Toast
import com.bumptech.glide.c_2
import com.zenbero.app.currentToken
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.FlowEvents

class ErrorToastLogout(
    private val msg: String,
    private val code: Int
) {
    fun run() {
        Toast.makeText(c_2.C(), msg, Toast.LENGTH_SHORT).show()
        // Only 401 clears the token, cached key and emits the event; other codes only toast.
        if (401 == code) {
            // 401 时清除 token 并移除缓存
            currentToken = null
            getMmkv().apply {
                remove(userKeyCacheKey)
            }
            FlowEvents.emitEvent()
        }
    }
}
