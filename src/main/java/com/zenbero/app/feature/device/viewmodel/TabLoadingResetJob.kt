/*
 * Suspends 500 ms without blocking, then passes false to k on roomsFlow's tabIndex entry.
 */
package com.zenbero.app.feature.device.viewmodel

import kotlinx.coroutines.delay

/**
 * 延迟 500ms 后把该标签对应的状态置为 false
 */
internal suspend fun DeviceSelectionViewModel.resetTabLoading(tabIndex: Int) {
    delay(500)
    roomsFlow.value[tabIndex].k(false)
}
