/*
 * Moves image fetching, gallery saving and file downloading onto the IO dispatcher by running
 * coroutine objects, passing this saver to those that take it. Gallery saving then shows one of
 * three toasts on the main thread.
 */
package com.zenbero.app.core.utils

import android.content.Context
import android.graphics.Bitmap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File

class ImageSaver {
    /**
     * Built once per saver and reachable by the coroutine objects through the saver reference.
     */
    val client = OkHttpClient.Builder().build()

    suspend fun fetchContent(url: String): Bitmap? =
        withContext(Dispatchers.IO) { FetchBitmapCoroutine(url, this@ImageSaver)() }

    suspend fun saveToGallery(context: Context, bitmap: Bitmap) {
        try {
            val savePath = Ref.ObjectRef<String>()
            val savedOk = Ref.BooleanRef()
            val results = withContext(Dispatchers.IO) {
                SaveBitmapCoroutine(context, bitmap, savedOk, savePath)()
            } as Pair<*, *>
            // A false first element picks the alternate toast. A failed cast or any thrown
            // exception falls through to the failure toast.
            val isSuccess = results.first as Boolean
            if (isSuccess) {
                withContext(Dispatchers.Main) { ShowSavedToast()() }
            } else {
                withContext(Dispatchers.Main) { ShowSavedToastAlt()() }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { ShowSaveFailedToast()() }
        }
    }

    suspend fun downloadToFile(url: String, outFile: File, taskCallback: TaskCallback): Any {
        return withContext(Dispatchers.IO) { DownloadFileCoroutine(taskCallback, url, this@ImageSaver, outFile).invoke() }
    }
}
