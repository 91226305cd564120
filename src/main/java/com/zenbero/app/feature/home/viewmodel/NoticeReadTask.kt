/*
 * Marks a notice as read through the repository, then moves the notice display on to the next
 * entry. The outer execute launches the inner task in the caller's scope and joins that job before
 * touching noticeState, then starts a rotation step in viewModelScope.
 */
package com.zenbero.app.feature.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NoticeReadTask(
    private val model: HomeViewModel,
    private val noticeId: String
) {

    /**
     * 通知已读任务
     */
    class MarkNoticeReadTask(
        private val model: HomeViewModel,
        private val noticeId: String
    ) {
        fun execute() {
            val markAsRead = model.pageRepository.markAsRead(noticeId)
            val resultFlow = markAsRead.toStateFlow()
            // The answer carries nothing the screen uses.
            NetResultHandler.collectResult(model.viewModelScope, resultFlow, onSuccess = {})
        }
    }

    suspend fun execute(scope: CoroutineScope) {
        val markJob = scope.launch {
            MarkNoticeReadTask(model, noticeId).execute()
        }
        markJob.join()

        // 通知已读后,隐藏该通知并展示下一条
        model.noticeState.update { it.copy(hasNext = false) }
        // 将通知轮播任务放在主线程运行
        model.viewModelScope.launch {
            NoticeRotationTask(model).execute()
        }
    }

}
