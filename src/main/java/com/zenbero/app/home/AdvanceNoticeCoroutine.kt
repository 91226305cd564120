/*
 * Waits half a second, then moves the notice state one step on; past the last notice, hasNext
 * becomes false and currentNotice null.
 */
package com.zenbero.app.home

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun HomePageModel.advanceNotice() {
    delay(500L)
    searchResultFlow.update {
        val next = it.index + 1
        it.copy(
            index = next,
            hasNext = next < it.notices.size,
            currentNotice = if (next < it.notices.size) it.notices[next] else null
        )
    }
}
