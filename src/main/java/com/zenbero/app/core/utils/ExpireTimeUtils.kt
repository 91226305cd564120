/*
 * Turns "yyyy-MM-dd HH:mm:ss" timestamps into a Chinese remaining-time label, and checks whether a
 * timestamp falls within the next 72 hours. Both are measured against the device's local clock.
 */
package com.zenbero.app.core.utils

import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

object ExpireTimeUtils {
    fun getRemainingTime(expireTime: String): String {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val endTime = try {
            LocalDateTime.parse(expireTime, formatter)
        } catch (e: DateTimeParseException) {
            // Unparseable text returns an error label instead of throwing.
            return "时间异常"
        }

        val now = LocalDateTime.now()
        if (endTime.isBefore(now)) return "已过期"

        val duration = Duration.between(now, endTime)
        val days = duration.toDays()
        // Splits the duration into whole units, and only the largest non-zero one is shown. For
        // example, 1 day 5 h 30 min gives days 1, hours 5 and minutes 30, shown as "剩余1天".
        val hours = duration.minusDays(days).toHours()
        val minutes = duration.minusDays(days).minusHours(hours).toMinutes()

        return when {
            days > 0 -> "剩余${days}天"
            hours > 0 -> "剩余${hours}小时"
            minutes > 0 -> "剩余${minutes}分钟"
            else -> "不足一分钟"
        }
    }

    private val DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    fun isWithinThreeDays(dateText: String): Boolean {
        return try {
            val targetDate = LocalDateTime.parse(dateText, DATE_FORMATTER)
            val now = LocalDateTime.now()

            // 先判断是否在未来时间
            if (!targetDate.isAfter(now)) return false

            // Counts whole hours, so 72 h 59 min still gives true. Past or equal times were
            // already rejected above.
            Duration.between(now, targetDate).toHours() <= 72
        } catch (e: DateTimeParseException) {
            e.printStackTrace()
            false
        }
    }
}
