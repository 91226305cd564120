/*
 * Downloads an APK into destFile through the downloader, with progress reported to the model; on
 * failure it deletes the file and sets configState to -200.
 */
package com.zenbero.app.setting

import android.util.Log
import com.zenbero.app.core.utils.ImageSaver
import kotlinx.coroutines.CancellationException
import java.io.File

class ApkDownloadCoroutine(
    private val downloader: ImageSaver,
    private val apkUrl: String,
    private val destFile: File,
    private val model: AboutUsModel,
    private val onInvoke: () -> Unit
) {
    suspend fun invoke() {
        try {
            downloader.downloadToFile(apkUrl, destFile, ApkDownloadProgress(26, model, onInvoke))
            Log.d("Download", "File downloaded: ${destFile.absolutePath}")
        } catch (e: CancellationException) {
            // Rethrown so that cancellation propagates instead of being handled as a download
            // failure.
            throw e
        } catch (e: Exception) {
            destFile.delete()
            model.configState.intValue = -200
            Log.e("Download", "Download failed", e)
        }
    }
}
