/*
 * Passes a save-failure message to d_2.a0, with fallback text when the exception has no message.
 */
package com.zenbero.app.core.utils

import com.bumptech.glide.d_2

class SaveFailureHandler(private val error: Exception) {
    fun handle() {
        d_2.a0("保存失败：${error.message ?: "未知错误"}")
    }
}
