package com.zenbero.app.me.buy

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
internal fun LoadApkListSection(model: FileUploadSelectApkModel, context: Context) {
    // Keyed on Unit, so the list loads once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // The list is built off the main thread, then published to the model's state
        val result = withContext(Dispatchers.IO, ApkListLoader(context, model, null))
        // Runs after the IO work returns, back on the effect's own dispatcher.
        model.images = result
    }
}
