/*
 * Builds LazyListScope content lambdas and a navigation callback. refreshColumnContent places the
 * caller's content between a leading spacer item and a trailing load-more footer.
 * deviceRefreshContent emits one DeviceListItem per device index. onEntryCreated sets a shared
 * BooleanRef to true before adding the entry to the back stack, so the caller can tell that
 * navigation happened.
 */
package com.zenbero.app.core.ui.refresh

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import com.zenbero.app.LoadMoreFooter
import com.zenbero.app.feature.device.view.DeviceListItem
import kotlin.jvm.internal.Ref
import loadstate.LoadState
import navcontroller.RouteController
import navigation.BackStackEntry
import navigation.Destination

/**
 * LazyColumn 内容：首项、调用方内容、加载更多底部项。
 */
internal fun refreshColumnContent(
    content: LazyListScope.() -> Unit,
    loadState: LoadState,
    listState: LazyListState,
    onLoadMore: () -> Unit,
): LazyListScope.() -> Unit = {
    item(content = RefreshItemContent)
    content(this)
    item {
        // The footer always comes last. For example, if content adds 10 items, the spacer is index
        // 0 and the footer is index 11.
        LoadMoreFooter(loadState, listState, onLoadMore)
    }
}

/**
 * RefreshLayout 内容：按设备数量生成列表项。
 */
internal fun deviceRefreshContent(
    devices: List<*>,
    selectedDevices: List<*>,
    onDeviceClick: (Any?) -> Unit,
    onDeviceChecked: (Any?) -> Unit,
): LazyListScope.() -> Unit = {
    items(devices.size) { index ->
        DeviceListItem(devices, selectedDevices, onDeviceClick, onDeviceChecked, index)
    }
}

/**
 * 标记已导航，并将新条目加入返回栈。
 */
internal fun RouteController.onEntryCreated(
    navigated: Ref.BooleanRef,
    destination: Destination,
    args: Bundle?,
): (BackStackEntry) -> Unit = { entry ->
    navigated.element = true
    addToBackStack(destination, args, entry, emptyList())
}
