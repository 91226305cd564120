package com.zenbero.app.core.ui.refresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

/**
 * 滚动触发加载更多 LaunchedEffect：shouldLoadMore 为真时调用 onLoadMore。
 */
@Composable
internal fun LoadMoreTriggerEffect(
    onLoadMore: () -> Unit,
    shouldLoadMore: State<Boolean>,
) {
    // Keyed on the State holder; its value is observed for every change.
    LaunchedEffect(shouldLoadMore) {
        snapshotFlow { shouldLoadMore.value }.collect { if (it) onLoadMore() }
    }
}
