package com.zenbero.app.core.utils

import android.content.Context
import android.graphics.Bitmap

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveBitmapCoroutine(
    private val context: Context,
    private val bitmap: Bitmap,
    private val isSuccess: Ref.BooleanRef,
    private val savePath: Ref.ObjectRef<String>
) {
    suspend operator fun invoke(): Pair<Boolean, String?> {
        val format = Bitmap.CompressFormat.PNG
        val onSaved: (Boolean, String?) -> Unit = { success, filePath ->
            isSuccess.element = success
            savePath.element = filePath
        }
        // Saving runs on the IO dispatcher; this waits for it to finish
        withContext(Dispatchers.IO) {
            // PNG is lossless, so Android ignores the quality value of 100.
            BitmapSaveCoroutine(format, context, bitmap, 100, onSaved).run()
        }
        // Both refs now hold the values that onSaved wrote on IO.
        return Pair(isSuccess.element, savePath.element)
    }
}
