/*
 * Recomputes the time left until endTime every 10 seconds, logs it as mm:ss and pushes only the
 * zero-padded minutes into the model's flow for key. For example, 609000 ms gives "10:09" and
 * pushes "10". A past endTime clamps to zero, so the loop pushes "00" once and stops.
 */
package com.zenbero.app.me.buy

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * 启动倒计时任务
 */
suspend fun OrderCountdownTimer(endTime: Long, model: OrderRecordModel,key: String) {
    // 开始倒计时协程
    while (true) {
        val now = System.currentTimeMillis()
        val diff = endTime - now
        val totalSeconds = maxOf(0, TimeUnit.MILLISECONDS.toSeconds(diff))

        val m2sTime = totalSeconds / 60
        val s2sTime = totalSeconds % 60

        // "10:09"
        val minutesStr = (m2sTime.toString()).padStart(2, '0')
        val str = minutesStr + ":" + (s2sTime.toString()).padStart(2, '0')
        Timber.v("订单倒计时：${str}")

        // 只推送分钟部分
        val tick = model.flowsByKey[key]
        (tick as? MutableStateFlow<Any>)?.value = minutesStr

        if (totalSeconds == 0L) {
            break
        }
        // 每10秒更新一次
        delay(10000)
    }
}
