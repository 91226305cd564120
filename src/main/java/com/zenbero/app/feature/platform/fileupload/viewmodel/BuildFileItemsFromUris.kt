/*
 * Copies each picked Uri into the app cache and sorts each copy into an APK, image or document
 * FileInfo. The whole list goes to UploadManager in one call after the loop. APK entries are
 * filled from the archive's package data. Image and document entries carry only size, path and
 * suffix. A file counts as an image only when its extension is in a fixed set.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import android.net.Uri
import android.webkit.MimeTypeMap
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import file.transfer.FileInfo
import file.transfer.FileType

class BuildFileItemsFromUris(
    private val model: FileAddViewModel,
    private val uris: List<Uri>
) {
    operator fun invoke() {
        val fileItems = ArrayList<FileInfo>()
        for (uri in uris) {
            val cachedFile = model.copyUriToCache(ApiEnvConfig.appContext(), uri)
            val cachePath = cachedFile.absolutePath
            val displayName = cachedFile.name
            // Suffix after the last dot: "report.pdf" gives "pdf". With no dot, substringAfterLast
            // returns the whole name, so "README" stays "README". Only a name ending in a dot,
            // such as "a.", gives an empty suffix and falls back to the name.
            val ext = displayName.substringAfterLast(".").ifEmpty { cachedFile.name }
            if (cachePath.endsWith(".apk")) {
                val packageManager = ApiEnvConfig.appContext().packageManager
                val packageInfo = packageManager.getPackageArchiveInfo(cachePath, 1)
                // If the archive can't be parsed or has no applicationInfo, the file is skipped
                // and no item is added for it.
                packageInfo?.applicationInfo?.let { appInfo ->
                    appInfo.sourceDir = cachePath
                    appInfo.publicSourceDir = cachePath
                    val icon = appInfo.loadIcon(packageManager)
                    val appName = appInfo.loadLabel(packageManager).toString()
                    val size = cachedFile.length()
                    val packageName = packageInfo.packageName
                    val versionName = packageInfo.versionName ?: ""
                    fileItems.add(
                        FileInfo(
                            appName = appName,
                            packageName = packageName,
                            versionName = versionName,
                            icon = icon,
                            fileSize = size,
                            filePath = cachedFile.absolutePath,
                            applicationInfo = appInfo,
                            firstInstallTime = 0L,
                            fileType = FileType.APK,
                        )
                    )
                }
            } else {
                // Despite its name, this holds the extension, not a MIME type. Lowercasing makes
                // "photo.JPG" match "jpg".
                val mimeType = MimeTypeMap.getFileExtensionFromUrl(cachePath).lowercase()
                val imageExtensions = setOf(
                    "jpg", "jpeg", "png", "gif", "bmp", "webp", "heif", "heic", "svg", "tiff", "raw"
                )
                if (mimeType in imageExtensions) {
                    val imageExt = ext.ifEmpty { cachedFile.name }
                    fileItems.add(
                        FileInfo(
                            fileSize = cachedFile.length(),
                            filePath = cachedFile.absolutePath,
                            firstInstallTime = 0L,
                            fileType = FileType.IMAGE,
                            fileSuffix = imageExt
                        )
                    )
                } else {
                    val docExt = ext.ifEmpty { cachedFile.name }
                    fileItems.add(
                        FileInfo(
                            fileSize = cachedFile.length(),
                            filePath = cachedFile.absolutePath,
                            firstInstallTime = 0L,
                            fileType = FileType.DOCUMENT,
                            fileSuffix = docExt
                        )
                    )
                }
            }
        }
        // Called once, after every Uri is processed. An empty uris list passes an empty list.
        UploadManager.addUploadTasks(fileItems)
    }
}
