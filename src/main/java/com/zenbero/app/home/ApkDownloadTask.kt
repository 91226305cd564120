/*
 * Downloads apkUrl into destFile through the given downloader, as a suspend function of a
 * coroutine scope. Each progress value is written to model.downloadProgress and then onInvoke is
 * called. Any exception is logged, not rethrown.
 */
package com.zenbero.app.home

import android.util.Log

import com.zenbero.app.core.utils.ImageSaver

import java.io.File

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope

class ApkDownloadTask(
    private val downloader: ImageSaver,
    private val apkUrl: String,
    private val destFile: File,
    private val model: HomePageModel,
    private val onInvoke: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            downloader.downloadToFile(apkUrl, destFile) { progress ->
                model.downloadProgress.value = progress
                onInvoke.invoke()
            }
            Log.d("Download", "File downloaded: ${destFile.absolutePath}")
        } catch (e: Exception) {
            Log.e("Download", "Download failed", e)
        }
    }
}
