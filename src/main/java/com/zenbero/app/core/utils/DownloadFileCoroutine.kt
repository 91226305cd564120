/*
 * Downloads url into destFile through saver's OkHttp client, telling an optional listener of
 * start, running progress, success or failure, then returns the file or throws IOException.
 */
package com.zenbero.app.core.utils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.Request

class DownloadFileCoroutine(
    private val listener: TaskCallback?,
    private val url: String,
    private val saver: ImageSaver,
    private val destFile: File
) {
    suspend operator fun invoke(): File {
        listener?.onStart()

        val request = Request.Builder().url(url).build()
        // execute() blocks the calling thread, and invoke switches to no other dispatcher itself.
        val response = saver.client.newCall(request).execute()

        if (response.isSuccessful && response.body != null) {
            response.body!!.use { body ->
                body.byteStream().use { input ->
                    FileOutputStream(destFile).use { output ->
                        val buffer = ByteArray(8 * 1024)
                        var bytesCopied = 0L
                        // This is -1 when the length is unknown, and it is passed on unchanged.
                        val length = body.contentLength()
                        var bytes = input.read(buffer)
                        while (bytes >= 0) {
                            output.write(buffer, 0, bytes)
                            bytesCopied += bytes
                            // Reports the running total, e.g. reads of 8192 then 3000 bytes report
                            // 8192 then 11192.
                            listener?.onProgress(bytesCopied, length)
                            bytes = input.read(buffer)
                        }
                        output.flush()
                    }
                }
            }

            listener?.onSuccess()
            return destFile
        } else {
            // The body was never read, so closing it here releases the connection.
            response.close()
            listener?.onFailure()
            throw IOException("Unexpected response $response")
        }
    }
}
