/*
 * Fetches content from url through ImageSaver and saves it to the gallery; a null fetch returns
 * without saving.
 */
package com.zenbero.app.video.viewmodel

import android.content.Context
import com.zenbero.app.core.utils.ImageSaver
import kotlinx.coroutines.CoroutineScope

/** Downloads an image and saves it to the gallery. */
class DownloadAndSaveCoroutine(
    val fileDownloadUtil: ImageSaver,
    val url: String,
    val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = fileDownloadUtil.fetchContent(url) ?: return
        fileDownloadUtil.saveToGallery(context, bitmap)
    }
}
