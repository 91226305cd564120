/*
 * Builds the list of user-installed apps on a coroutine dispatcher and stores it in
 * model.localApps. Each call queries the package manager, drops system apps, wraps every remaining
 * package in an AppInfo with its label, icon, APK path and size, then clears model.isLoading and
 * publishes the result sorted by DescendingHComparator.
 */
package com.zenbero.app.me.buy

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApkListRefreshCoroutine(private val model: FileUploadSelectApkModel, private val context: Context,) {
    suspend operator fun invoke(){ model.localApps.value = withContext(Dispatchers.b) {
        val pm = context.packageManager
        val packages = if (Build.VERSION.SDK_INT >= 33) pm.getInstalledPackages(androidx.activity.q.a())
        else pm.getInstalledPackages(PackageManager.GET_META_DATA)
        packages.mapNotNull { packageInfo ->
            val appInfo = packageInfo.applicationInfo ?: return@mapNotNull null
            // Updated system apps carry FLAG_UPDATED_SYSTEM_APP instead of FLAG_SYSTEM alone, so
            // both flags are tested, and either one excludes the package.
            if ((appInfo.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) return@mapNotNull null
            // A size of -1 marks an APK whose file length could not be read, so the entry is still
            // listed.
            val apkPath = appInfo.sourceDir; val apkSize = runCatching { File(apkPath).length() }.getOrDefault(-1L)
            AppInfo(appInfo.loadLabel(pm).toString(), packageInfo.packageName, packageInfo.versionName ?: "", appInfo.loadIcon(pm), apkSize, apkPath, appInfo, packageInfo.firstInstallTime, ApkSourceType.APK, false,)
        }.also { model.isLoading.value = false }.sortedWith(DescendingHComparator()) }
    }
}
