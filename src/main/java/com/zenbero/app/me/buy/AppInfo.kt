/*
 * Holds one installable file's package metadata (name, version, icon, ApplicationInfo, install
 * time) together with its size, path, source type and a temp-file flag.
 */
package com.zenbero.app.me.buy

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable

data class AppInfo(
    val appName: String?,
    val packageName:String?,
    val versionName:String?,
    val icon: Drawable?,
    val fileSize:Long,
    val filePath: String,
    val applicationInfo: ApplicationInfo?,
    val firstInstallTime:Long,
    val fileType:ApkSourceType,
    // 是否是我们自己创建的临时文件
    val needDelectTempFile:Boolean=true
) {
    /**
     * Builds an entry from file data alone: all metadata is null, firstInstallTime is 0 and
     * needDelectTempFile keeps its default of true.
     */
    constructor(
        fileSize: Long,
        filePath: String,
        fileType: ApkSourceType
    ):this(null,null,null, null,fileSize, filePath, null,0, fileType,)

}
