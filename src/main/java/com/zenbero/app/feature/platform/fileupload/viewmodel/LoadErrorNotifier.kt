/*
 * Shows a short toast that joins a fixed failure text with the exception's message, which appears
 * as "null" if absent.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig

internal class LoadErrorNotifier(private val e: Exception) {
    fun show() {
        val msg = "获取应用列表失败,错误信息：" + e.message
        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
