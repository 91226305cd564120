/*
 * Downloads the APK at apkUrl into destFile through the given saver, handing it a MultiCallback
 * built from the view model and onInvoke.
 */
package com.zenbero.app.feature.home.viewmodel

import app.callback.MultiCallback
import com.zenbero.app.core.utils.ImageSaver
import timber.log.Timber
import java.io.File

/**
 * APK下载任务
 */
class ApkDownloadTask(
    private val downloader: ImageSaver,
    private val apkUrl: String,
    private val destFile: File,
    private val model: HomeViewModel,
    private val onInvoke: () -> Unit
) {

    suspend fun execute() {
        try {
            downloader.downloadToFile(
                apkUrl,
                destFile,
                MultiCallback(19, model, onInvoke)
            )
            Timber.v("File downloaded: ${destFile.absolutePath}")
        } catch (e: Exception) {
            // Any Exception is logged and swallowed, so execute returns normally and the caller
            // cannot tell failure from success.
            Timber.w(e, "Download failed")
        }
    }

}
