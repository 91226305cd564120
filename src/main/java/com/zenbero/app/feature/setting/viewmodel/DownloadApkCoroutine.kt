/*
 * Suspending download of apkUrl into destFile that reports progress through an ApkDownloadProgress
 * built from the view model and onInvoke.
 */
package com.zenbero.app.feature.setting.viewmodel

import com.zenbero.app.setting.ApkDownloadProgress
import com.zenbero.app.core.utils.ImageSaver
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class DownloadApkCoroutine(private val downloader: ImageSaver, private val apkUrl: String, private val destFile: java.io.File, private val viewModel: SettingViewModel, private val onInvoke: () -> Unit) {
    suspend operator fun invoke() {
        try {
            downloader.downloadToFile(apkUrl, destFile, ApkDownloadProgress(21, viewModel, onInvoke))
            Timber.v("File downloaded: ${destFile.absolutePath}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Observers of statusCode see -200 after a failed download.
            viewModel.statusCodeFlow.value = -200
            Timber.w(e, "Download failed")
        }
    }
}
