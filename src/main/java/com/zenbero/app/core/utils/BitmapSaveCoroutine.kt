/*
 * Saves one bitmap as an image and reports the outcome on the main thread through onSaved. run
 * writes through MediaStore on Android 10 (Q) and above, and to external storage below that. Any
 * exception becomes a false result with a null location.
 */
package com.zenbero.app.core.utils

import android.graphics.Bitmap
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BitmapSaveCoroutine(
    private val format: Bitmap.CompressFormat,
    private val context: android.content.Context,
    private val bitmap: Bitmap,
    private val quality: Int,
    private val onSaved: (Boolean, String?) -> Unit
) {
    suspend fun run() {
        val result = try {
            val fileName = ScreenshotSaver.formatFileName(format)
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ScreenshotSaver.saveToMediaStore(context, bitmap, format, quality, fileName)
            } else {
                ScreenshotSaver.saveToExternalStorage(context, bitmap, format, quality, fileName)
            }
            Pair(true, uri)
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, null)
        }

        // The callback runs on Dispatchers.Main whichever dispatcher run was called from.
        withContext(Dispatchers.Main) {
            onSaved(result.first, result.second)
        }
    }
}
