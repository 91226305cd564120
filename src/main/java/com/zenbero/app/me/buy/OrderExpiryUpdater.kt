package com.zenbero.app.me.buy

import androidx.compose.foundation.lazy.LazyListState
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Always replays the order's flow, and starts a countdown only when the order's row is on screen.
 */
class OrderExpiryUpdater(
    private val listStateUseLoadMoreList: List<LazyListState>,
    private val page: Int,
    private val viewModel: OrderRecordModel,
    private val orderId: String,
    private val index: Int,
    private val createTime: String
) {
    suspend fun update() {
        // page must be a valid index into the list states.
        val amIVisible = listStateUseLoadMoreList[page].layoutInfo.visibleItemsInfo.any { it.index == index }
        if (amIVisible) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            // 创建时间起 30 分钟后过期
            val expireTime = (sdf.parse(createTime)?.time ?: 0L) + 30 * 60 * 1000

            viewModel.replayFlow(orderId)

            // Runs in the caller's effect, so a restart of the effect ends this countdown before
            // the next one starts.
            OrderCountdownTimer(
                endTime = expireTime,
                model = viewModel,
                key = orderId
            )
        } else {
            viewModel.replayFlow(orderId)
        }

    }
}
