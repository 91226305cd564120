package com.zenbero.app.core.ui.refresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

/**
 * 滚动触发加载更多 LaunchedEffect：shouldLoadMore 为真时调用 onLoadMore。
 */
@Composable
internal fun LoadMoreEffect(
    onLoadMore: () -> Unit,
    shouldLoadMore: State<Boolean>,
) {
    // Keyed on the current value, so the effect relaunches whenever it changes.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) {
            onLoadMore()
        }
    }
}
