/*
 * Computes a file's MD5 as lowercase hex and copies trimmed text to the system clipboard,
 * confirming the copy by reading it back.
 */
package com.zenbero.app.core.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

object CommonUtils2 {
    fun computeMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        // Reads in 8 KB chunks so large files are never loaded whole, and only the bytesRead part
        // of each chunk goes into the digest.
        val buffer = ByteArray(8192)
        FileInputStream(file).use { fis ->
            var bytesRead = fis.read(buffer)
            while (bytesRead != -1) {
                digest.update(buffer, 0, bytesRead)
                bytesRead = fis.read(buffer)
            }
        }
        // Each byte becomes two lowercase hex digits, so the 16-byte digest gives a 32-character
        // string.
        val md5Hex = digest.digest().joinToString("") { "%02x".format(it) }
        val s = "上传文件前的md5值：$md5Hex"
        Log.d("filehash", s)
        return md5Hex
    }

    //复制文本到剪贴板
    fun copyToClipboard(context: android.content.Context?, text: String?): Boolean {
        // 1. 输入校验（避免空指针/空字符串操作）
        if (context == null || text.isNullOrBlank()) return false
        // The same trimmed text is written and then compared after writing, so surrounding
        // whitespace never causes a mismatch.
        val trimmedText = text.trim()

        return try {
            // 2. 安全获取剪贴板服务（规范写法，避免类型转换异常）
            val clipboardManager = context.getSystemService(ClipboardManager::class.java)
                ?: return false // 剪贴板服务获取失败直接返回

            // 3. 构建剪贴数据
            val clipData = ClipData.newPlainText(
                "copy_label",
                trimmedText
            )

            // 4. 写入剪贴板数据
            clipboardManager.setPrimaryClip(clipData)

            // 5. 验证复制结果（确保写入成功）
            val cachedText = clipboardManager.primaryClip?.getItemAt(0)?.text?.toString()
            // True only when the first item read back equals the trimmed text; a null clip, item
            // or text gives false.
            return cachedText == trimmedText
        } catch (e: Exception) {
            e.printStackTrace()
            // 捕获所有可能的异常（权限、系统异常等）
            false
        }
    }
}
