package com.zenbero.app.core.ui.loading

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * 将列表滚动到其当前布局信息给出的位置。
 */
internal fun LazyListScrollEffect(listState: LazyListState): suspend CoroutineScope.() -> Unit = {
    listState.scrollToItem(listState.layoutInfo.totalItemsCount)
}
