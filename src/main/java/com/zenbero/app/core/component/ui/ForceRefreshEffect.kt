package com.zenbero.app.core.component.ui

import android.util.Log
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope

/**
 * 强制刷新协程块：更新刷新标识并记录日志
 */
fun ForceRefreshEffect(
    forceRefreshTag: Long,
    isTosUrl: Boolean,
    refreshTrigger: MutableLongState
): suspend CoroutineScope.() -> Unit = {
    refreshTrigger.longValue = forceRefreshTag
    Log.i(
        "UniversalImageLoader",
        "强制刷新触发，标识值：$forceRefreshTag，是否TOS链接：$isTosUrl"
    )
}
