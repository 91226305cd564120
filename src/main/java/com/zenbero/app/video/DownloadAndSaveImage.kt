/*
 * Fetches a bitmap from the URL through ImageSaver and saves it to the gallery; a null fetch
 * result ends the call without saving.
 */
package com.zenbero.app.video

import android.content.Context
import android.graphics.Bitmap
import com.zenbero.app.core.utils.ImageSaver

  suspend fun downloadAndSaveImage(fileDownloadUtil: ImageSaver,url: String,context: Context) {
    val imageUrl =
        url
    val contentBean: Bitmap = fileDownloadUtil.fetchContent(imageUrl) ?: return
    fileDownloadUtil.saveToGallery(context, contentBean)
}
