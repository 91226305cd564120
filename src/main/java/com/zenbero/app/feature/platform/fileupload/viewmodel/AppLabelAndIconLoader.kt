/*
 * Resolves a display label and icon for one installed package; neither step fails outward, since
 * each falls back to a default value.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

internal class AppLabelAndIconLoader(
    private val appInfo: ApplicationInfo,
    private val pm: PackageManager,
    private val pkg: PackageInfo,
) {

    suspend fun load(): Pair<String, Drawable> {
        val label = appInfo.loadLabel(pm)?.toString() ?: pkg.packageName
        val icon = try {
            appInfo.loadIcon(pm)
        } catch (e: Exception) {
            // Any exception from loadIcon yields the system's generic activity icon instead.
            pm.defaultActivityIcon
        }
        return label to icon
    }
}
