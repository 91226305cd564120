/*
 * Measures and deletes file trees, and formats the combined size of the internal and external
 * cache directories for display.
 */
package com.zenbero.app.core.utils

import android.content.Context
import java.io.File

object CacheUtils {
    /**
     * 递归删除文件或文件夹
     */
    fun deleteRecursively(file: File?) {
        if (file == null) return
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteRecursively(it) }
        }
        // Children go first because File.delete fails on a non-empty directory; the result of
        // delete is not checked.
        file.delete()
    }

    /**
     * 递归计算文件夹大小
     */
    fun getDirectorySize(file: File?): Long {
        // A plain file or null gives 0, so a null externalCacheDir adds nothing.
        if (file == null || !file.isDirectory) return 0
        var size = 0L
        file.listFiles()?.forEach {
            size += if (it.isDirectory) getDirectorySize(it) else it.length()
        }
        return size
    }

    /**
     * 格式化缓存大小显示
     */
    fun formatCacheSize(context: Context): String {
        // 统计内部缓存目录
        var totalSize = getDirectorySize(context.cacheDir)

        // 统计外部缓存目录
        totalSize += getDirectorySize(context.externalCacheDir)

        val kb = 1024.0
        val mb = kb * 1024
        val gb = mb * 1024

        // Uses 1024-based units, so 1536 bytes gives "1.50 KB" while 1023 bytes stays "1023 B".
        return when {
            totalSize >= gb -> String.format("%.2f GB", totalSize / gb)
            totalSize >= mb -> String.format("%.2f MB", totalSize / mb)
            totalSize >= kb -> String.format("%.2f KB", totalSize / kb)
            else -> "$totalSize B"
        }
    }
}
