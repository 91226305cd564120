/*
 * Queries the external MediaStore image collection for row IDs only, sorted newest-added first. It
 * turns each ID into a content URI and returns them in that order. The query runs on whatever
 * dispatcher invokes it.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.CoroutineScope

class LoadImageUrisAction : suspend (CoroutineScope) -> List<Uri> {
    override suspend fun invoke(scope: CoroutineScope): List<Uri> {
        val imageUris = mutableListOf<Uri>()
        
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"
        
        val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // A null cursor leaves the list empty.
        val cursor: Cursor? = ApiEnvConfig.appContext().contentResolver.query(
            queryUri,
            projection,
            null,
            null,
            sortOrder
        )
        
        cursor?.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (it.moveToNext()) {
                val id = it.getLong(idColumn)
                val contentUri = ContentUris.withAppendedId(queryUri, id)
                imageUris.add(contentUri)
            }
        }
        
        return imageUris
    }
}
