/*
 * Finds APK files under /storage/emulated/0 through the model and parses each one with
 * PackageManager into an AppInfo holding its label, icon, version, size and path. It then hands
 * the list to the model and clears its loading flag. load() does all file scanning and archive
 * parsing on the thread that calls it.
 */
package com.zenbero.app.me.buy

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import java.io.File

/**
 * 加载APK文件列表
 */
class ApkListLoader(
    private val model: FileUploadSelectApkModel,
    private val context: Context
) {
    fun load() {
        val rootDir = File("/storage/emulated/0")
        // 1. 查找所有APK文件
        val apkFiles = model.findApkFiles(rootDir)

        val pm = context.packageManager
        val appInfoList = ArrayList<AppInfo>()
        for (apkFile in apkFiles) {
            // 使用 PackageManager 解析APK
            val packageInfo = pm.getPackageArchiveInfo(apkFile.absolutePath, PackageManager.GET_ACTIVITIES)
            // PackageManager returns null for archives it cannot parse, and those files are
            // skipped silently, so appInfoList can be shorter than apkFiles.
            packageInfo?.applicationInfo?.let { appInfo ->
                // 关键：指定源目录，以便获取图标
                appInfo.sourceDir = apkFile.absolutePath
                appInfo.publicSourceDir = apkFile.absolutePath
                val icon: Drawable = appInfo.loadIcon(pm)
                val name: String = appInfo.loadLabel(pm).toString()
                val size = apkFile.length()
                appInfoList.add(
                    AppInfo(
                        name = name,
                        packageName = packageInfo.packageName,
                        versionName = packageInfo.versionName ?: "",
                        icon = icon,
                        fileSize = size,
                        sourceDir = apkFile.absolutePath,  // APK路径
                        applicationInfo = appInfo,          // 保留引用
                        type = ApkSourceType.APK
                    )
                )
            }
        }
        // The list is stored before isLoading is cleared, so anything that reacts to the flag
        // turning false finds the finished list already in place.
        model.apkFiles = appInfoList
        model.isLoading = false
    }
}
