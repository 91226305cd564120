/*
 * Runs the download on Dispatchers.IO and reports every outcome through screenshotBitmap as a
 * Result, so collectors see failures as values rather than thrown exceptions.
 */
package com.zenbero.app.video.viewmodel

import android.graphics.Bitmap
import com.zenbero.app.core.utils.BitmapDownloader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads the screenshot bitmap and emits the result. */
class LoadScreenshotCoroutine(
    val url: String,
    val viewModel: VePhoneViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val bitmap = withContext(Dispatchers.IO) { BitmapDownloader(url).download() }
            viewModel.screenshotBitmap.emit(Result.success(bitmap))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.screenshotBitmap.emit(Result.failure(e))
        }
    }
}
