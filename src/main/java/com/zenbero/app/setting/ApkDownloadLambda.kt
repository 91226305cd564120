/*
 * Runs one APK download as a suspend call that writes apkUrl into destFile, reports progress to
 * the model and onInvoke, and records a failure code on the model.
 */
package com.zenbero.app.setting

import android.util.Log
import com.zenbero.app.core.utils.ImageSaver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import java.io.File

// Downloads the APK to destFile and logs the outcome.
class ApkDownloadLambda(
    private val downloader: ImageSaver,
    private val apkUrl: String,
    private val destFile: File,
    private val model: AppSettingModel,
    private val onInvoke: () -> Unit,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            downloader.downloadToFile(apkUrl, destFile, ApkDownloadProgress(27, model, onInvoke))
            Log.d("Download", "File downloaded: ${destFile.absolutePath}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            model.remoteConfigState.intValue = -200
            Log.e("Download", "Download failed", e)
        }
    }
}
