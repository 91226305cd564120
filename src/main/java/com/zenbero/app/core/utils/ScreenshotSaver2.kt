/*
 * Asks BitmapSaveCoroutine to save a screenshot as PNG in a separately launched IO coroutine. Its
 * callback completes a deferred, and save() suspends on that deferred. It then passes the success
 * flag to SaveSuccessHandler on the main thread, and any exception caught here goes to
 * SaveFailureHandler.
 */
package com.zenbero.app.core.utils

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScreenshotSaver2(
    private val context: Context,
    private val bitmap: Bitmap
) {
    suspend fun save() {
        try {
            val scope = CoroutineScope(Dispatchers.IO)

            // Completed by the save callback; awaited before reporting on the main thread.
            val deferred = CompletableDeferred<Pair<Boolean, String?>>()
            val onSaved: (Boolean, String?) -> Unit = { ok, path -> deferred.complete(ok to path) }

            scope.launch {
                BitmapSaveCoroutine(Bitmap.CompressFormat.PNG, context, bitmap, 100, onSaved).run()
            }

            // Suspends until onSaved fires. Only the success flag is used and the path is
            // discarded.
            val (success, _) = deferred.await()

            withContext(Dispatchers.Main) {
                SaveSuccessHandler(success, bitmap).handle()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                SaveFailureHandler(e).handle()
            }
        }
    }
}
