/*
 * Fetches url through saver's OkHttp client and decodes the body into a Bitmap. When decoding
 * yields null or the response fails, it runs a capture-failed notifier on the main dispatcher. The
 * failed-response case also throws IOException.
 */
package com.zenbero.app.core.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Request

class FetchBitmapCoroutine(
    private val url: String,
    private val saver: ImageSaver
) {
    suspend operator fun invoke(): Bitmap? {
        val request = Request.Builder().url(url).build()
        val response = saver.client.newCall(request).execute()

        if (response.isSuccessful && response.body != null) {
            val inputStream = response.body?.byteStream()
            // decodeStream returns null for data it cannot decode, and that null goes back to the
            // caller.
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream?.close()
            if (bitmap == null) {
                withContext(Dispatchers.Main) {
                    NotifyCaptureFailedOnNull()()
                }
            }
            return bitmap
        } else {
            response.close()
            withContext(Dispatchers.Main) {
                NotifyCaptureFailedOnError()()
            }
            throw IOException("Unexpected response $response")
        }
    }
}
