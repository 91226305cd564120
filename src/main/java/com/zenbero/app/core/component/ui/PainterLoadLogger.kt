package com.zenbero.app.core.component.ui

import android.util.Log
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.w3_2
import coil.compose.f
import coil.compose.g_2
import coil.compose.h_2
import coil.compose.i_2
import coil.compose.p_2
import kotlinx.coroutines.CoroutineScope

/**
 * Painter 加载日志记录，并保存最近一次成功的 Painter
 */
fun PainterLoadLogger(
    currentPainter: p_2,
    cacheKey: String,
    lastSuccessPainter: t1_2<Any?>
): suspend CoroutineScope.() -> Unit = {
    when (val state = (currentPainter.q_2 as w3_2<*>).value as i_2) {
        is h_2 -> {
            Log.i("UniversalImageLoader", "加载成功：$cacheKey")
            // Only the success branch writes lastSuccessPainter. Failure and loading leave the
            // previous successful painter in place, so it survives a later failed load.
            lastSuccessPainter.value = state.a
        }

        is f -> {
            val errorMsg = state.b.c.message
            Log.e("UniversalImageLoader", "加载失败[$cacheKey]：$errorMsg")
        }

        is g_2 -> {
            Log.d("UniversalImageLoader", "加载中：$cacheKey")
        }

        else -> {}
    }
}
