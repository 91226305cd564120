package com.zenbero.app.feature.platform.fileupload.viewmodel

import androidx.compose.runtime.x1_2

internal class LoadErrorNotifier(private val e: Exception) {
    fun show() {
        // A null exception message is appended as the text "null".
        val msg = "获取应用列表失败,错误信息：" + e.message
        x1_2.u(msg)
    }
}
