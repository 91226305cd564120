/*
 * Marks a notice read, waits for that call, hides the current notice, then starts moving to the
 * next.
 */
package com.zenbero.app.home

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.device.viewmodel.DeviceUiActionHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import util.toStateFlow

internal suspend fun HomePageModel.markNoticeRead(noticeId: String) {
    coroutineScope {
        // join() holds here until the handle call returns, so hiding follows it.
        launch {
            NetResultHandler.handle(
                viewModelScope,
                pageRepository.markAsRead(noticeId).toStateFlow(),
                handler = DeviceUiActionHandler(14)
            )
        }.join()
    }
    // Hide the current notice, then move on to the next one
    searchResultFlow.update { state -> state.copy(hasNext = false) }
    // Not awaited: this returns at once while advanceNotice pauses 500 ms.
    viewModelScope.launch { advanceNotice() }
}
