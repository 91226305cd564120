/*
 * Queries MediaStore for every external image ID, newest first, and turns each ID into a content
 * URI. When the scan finishes, it clears the model's image-loading flag.
 */
package com.zenbero.app.me.buy

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope

class RecentImagesLoader(
    private val context: Context,
    private val model: FileUploadSelectApkModel
) {
    suspend operator fun invoke(scope: CoroutineScope): List<Uri> {
        val list = mutableListOf<Uri>()
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // A null cursor skips the loop and yields an empty list. The use block closes the cursor.
        context.contentResolver.query(collection, projection, null, null,
            "${MediaStore.Images.Media.DATE_ADDED} DESC")?.use { cursor ->
            val idCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (cursor.moveToNext()) {
                list.add(ContentUris.withAppendedId(collection, cursor.getLong(idCol)))
            }
        }
        // The flag is cleared after a null or empty result too, but it is not cleared if the query
        // throws.
        model.isLoadingImages.value = false
        return list
    }
}
