package com.zenbero.app.core.ui.refresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

/**
 * 滚动触发加载更多 LaunchedEffect：shouldLoadMore 为真时调用 onLoadMore。
 */
@Composable
internal fun LoadMoreTriggerEffect(
    onLoadMore: () -> Unit,
    shouldLoadMore: State<Boolean>,
) {
    // Keyed on the State holder; its value is checked only at launch.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore.value) onLoadMore()
    }
}
