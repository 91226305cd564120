/*
 * Saves a Bitmap delivered by Glide into the shared Images collection as a PNG and reports the
 * outcome through callback as true or false. The row is inserted with IS_PENDING set to 1 so it
 * stays hidden while the bytes are written. It is flipped to 0 once writing succeeds, and a failed
 * write deletes the row instead.
 */
package com.zenbero.app.home

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.Toast
import android.graphics.drawable.Drawable
import java.io.IOException
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class SaveBitmapTarget(
    val context: Context, val callback: ControlModelCallback
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        val resolver = context.contentResolver
        // The millisecond timestamp keeps names distinct for saves made more than a millisecond
        // apart.
        val filename = "IMG_${System.currentTimeMillis()}.png"

        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/YourApp")
            put(MediaStore.Images.Media.IS_PENDING, 1) // 标记为保存中
        }

        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        if (uri != null) {
            val saved = try {
                // A null output stream, a false return from compress, or an IOException all count
                // as not saved. PNG is lossless, so a quality of 100 changes nothing.
                resolver.openOutputStream(uri)?.use {
                    val written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    it.flush() // 确保写入完成
                    written
                } ?: false
            } catch (e: IOException) {
                false
            }
            if (!saved) {
                resolver.delete(uri, null, null)
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
                callback.invoke(false)
                return
            }
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0) // 标记为保存完成
            resolver.update(uri, contentValues, null, null)
            Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show()
            callback.invoke(true)
        } else {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
            callback.invoke(false)
        }
    }

    /**
     * Nothing to release, since the bitmap is not kept after onResourceReady.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    /**
     * Load failures report false through the same callback as save failures.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback.invoke(false)
    }


}
