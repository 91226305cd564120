package com.zenbero.app.core.component.ui

import android.util.Log
import androidx.compose.runtime.s1_2
import androidx.compose.runtime.t3_2
import kotlinx.coroutines.CoroutineScope

/**
 * 强制刷新协程块：更新刷新标识并记录日志
 */
fun ForceRefreshEffect(
    forceRefreshTag: Long,
    isTosUrl: Boolean,
    refreshTrigger: s1_2
): suspend CoroutineScope.() -> Unit = {
    (refreshTrigger as t3_2).m(forceRefreshTag)
    Log.i(
        "UniversalImageLoader",
        "强制刷新触发，标识值：$forceRefreshTag，是否TOS链接：$isTosUrl"
    )
}
