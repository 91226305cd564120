/*
 * Advances the shown notice by one step in noticeState after a 500 ms pause, changing the state in
 * a single update call.
 */
package com.zenbero.app.feature.home.viewmodel

import com.zenbero.app.core.model.entity.NoticeEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * 通知轮播任务
 */
class NoticeRotationTask(
    private val model: HomeViewModel
) {
    /**
     * 通知轮播任务
     */
    suspend fun execute() {
        delay(500)
        model.noticeState.update { state ->
            val nextIndex: Int = state.index + 1
            // With three notices and index 2, nextIndex 3 gives hasNext false and currentNotice
            // null, and index still grows to 3.
            val hasNext = nextIndex < state.notices.size
            val curNotice: NoticeEntity? = if (hasNext) state.notices[nextIndex] else null
            state.copy(index = nextIndex, hasNext = hasNext, currentNotice = curNotice)
        }
    }

}
