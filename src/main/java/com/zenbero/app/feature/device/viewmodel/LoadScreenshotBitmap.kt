package com.zenbero.app.feature.device.viewmodel

import com.zenbero.app.core.utils.BitmapDownloader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceControlViewModel.LoadScreenshotBitmap(url: String) {
    // A failure while loading or while emitting the success is reported as a failed result
    try {
        // The download runs on the IO dispatcher, and the result is emitted back on the caller's
        // context.
        val bitmap = withContext(Dispatchers.IO) {
            BitmapDownloader(url).download()
        }
        eventChannel.emit(Result.success(bitmap))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        eventChannel.emit(Result.failure(e))
    }
}
