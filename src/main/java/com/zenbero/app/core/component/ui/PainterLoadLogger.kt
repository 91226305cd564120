/*
 * Returns a suspend block that reads currentPainter.state once when run and logs it under
 * cacheKey. Only a Success state writes lastSuccessPainter, so an Error or Loading state leaves
 * the previous painter in place.
 */
package com.zenbero.app.core.component.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.CoroutineScope

/**
 * Painter 加载日志记录，并保存最近一次成功的 Painter
 */
fun PainterLoadLogger(
    currentPainter: AsyncImagePainter,
    cacheKey: String,
    lastSuccessPainter: MutableState<Any?>
): suspend CoroutineScope.() -> Unit = {
    when (val state = currentPainter.state) {
        is AsyncImagePainter.State.Success -> {
            Log.i("UniversalImageLoader", "加载成功：$cacheKey")
            lastSuccessPainter.value = state.painter
        }

        is AsyncImagePainter.State.Error -> {
            // message may be null, in which case the log shows null.
            val errorMsg = state.result.throwable.message
            Log.e("UniversalImageLoader", "加载失败[$cacheKey]：$errorMsg")
        }

        is AsyncImagePainter.State.Loading -> {
            Log.d("UniversalImageLoader", "加载中：$cacheKey")
        }

        else -> {}
    }
}
