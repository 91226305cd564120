/*
 * Collects user-installed apps as APK FileInfo entries, newest install first. System and
 * updated-system packages are skipped, label and icon come from AppLabelAndIconLoader on the main
 * thread, and size is read from each APK's source path. On a SecurityException or any other
 * exception the scan stops, the error is logged, a toast is shown on the main thread, and the
 * entries collected so far are still returned.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import file.transfer.FileInfo
import file.transfer.FileType
import java.io.File

internal class InstalledAppsLoader {

    suspend fun load(): List<FileInfo> {
        val tag = "getInstalledApps"
        val context = ApiEnvConfig.appContext()
        val pm = context.packageManager
        val list = mutableListOf<FileInfo>()
        try {
            // API 33 and later take the flags as a PackageInfoFlags object; older versions use the
            // int overload.
            val packages =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pm.getInstalledPackages(PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
                } else {
                    @Suppress("DEPRECATION") pm.getInstalledPackages(PackageManager.GET_META_DATA)
                }
            for (pkg in packages) {
                val appInfo = pkg.applicationInfo ?: continue
                // Only user-installed apps are listed
                if ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0 ||
                    (appInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) continue
                // Only label and icon loading switches to Dispatchers.Main; the rest of the loop
                // stays on the caller's dispatcher.
                val (label, icon) = withContext(Dispatchers.Main) {
                    AppLabelAndIconLoader(appInfo, pm, pkg).load()
                }
                val apkPath = appInfo.sourceDir ?: continue
                // Size is -1 when the APK file is missing, unreadable, or throws on access.
                val apkSize = runCatching {
                    File(apkPath).takeIf { it.exists() && it.canRead() }?.length() ?: -1L
                }.getOrDefault(-1L)
                // A zero or negative install time is replaced by the current time, so such apps
                // sort to the top.
                val firstInstallTime =
                    pkg.firstInstallTime.takeIf { it > 0 } ?: System.currentTimeMillis()
                list.add(
                    FileInfo(
                        appName = label,
                        icon = icon,
                        packageName = pkg.packageName,
                        versionName = pkg.versionName ?: "",
                        fileSize = apkSize,
                        filePath = apkPath,
                        applicationInfo = appInfo,
                        firstInstallTime = firstInstallTime,
                        fileType = FileType.APK,
                        needDelectTempFile = false,
                    )
                )
            }
        } catch (e: SecurityException) {
            Log.e(tag, "无应用包访问权限", e)
            withContext(Dispatchers.Main) {
                PermissionDeniedNotifier.show()
            }
        } catch (e: Exception) {
            Log.e(tag, "获取应用列表失败", e)
            withContext(Dispatchers.Main) {
                LoadErrorNotifier(e).show()
            }
        }
        // Sorts descending by firstInstallTime: for a = 100 and b = 200 the comparator returns 1,
        // so 200 comes first.
        return list.sortedWith { a, b ->
            if (a.firstInstallTime == b.firstInstallTime) 0
            else if (a.firstInstallTime < b.firstInstallTime) 1
            else -1
        }
    }
}
