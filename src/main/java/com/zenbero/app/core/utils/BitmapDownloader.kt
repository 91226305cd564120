/*
 * Downloads the image at the given URL with the shared OkHttp client on the IO dispatcher and
 * decodes it into a Bitmap, turning bad responses and undecodable data into IOException.
 */
package com.zenbero.app.core.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.IOException

class BitmapDownloader(private val url: String) {
    suspend fun download(): Bitmap = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).build()
        val response = LazyDefaults.lazyInstance.value.newCall(request).execute()
        // A non-2xx or bodiless response is closed before the exception is thrown.
        if (!response.isSuccessful || response.body == null) { response.close(); throw IOException("下载失败：响应码 ${response.code}") }
        val body = response.body!!
        body.byteStream().use { BitmapFactory.decodeStream(it) ?: throw IOException("图片解析失败，无法转换为 Bitmap") }
    }
}
