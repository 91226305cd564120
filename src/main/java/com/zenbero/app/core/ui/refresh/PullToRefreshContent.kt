/*
 * Builds two full-screen pages on the page background with the same shape: a StateLayout that
 * shows a selection list for the given ContentState, then a BottomButton that runs the caller's
 * action. The lists and callbacks pass through unchanged to GroupSelectList or DeviceSelectList.
 * The group page adds a 5 dp top inset, and the device page puts a HeaderBar above the list.
 */
package com.zenbero.app.core.ui.refresh

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.BottomButton
import com.zenbero.app.feature.grouping.view.DeviceSelectList
import com.zenbero.app.feature.grouping.view.GroupSelectList
import com.zenbero.app.feature.grouping.view.GroupingHeaderContent
import header.HeaderBar
import loadstate.ContentState
import statelayout.StateLayout
import theme.AppColors.PageBackground

/**
 * 分组选择页内容：状态布局 + 底部确认按钮。
 */
@Composable
internal fun GroupSelectContent(
    contentState: ContentState,
    onConfirm: () -> Unit,
    selectable: Boolean,
    onRetry: () -> Unit,
    groups: List<*>,
    onGroupClick: (Any?) -> Unit,
    selectedGroups: List<*>,
) {
    // Children stack in call order, so the list area sits above the confirm button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PageBackground)
            .padding(top = 5.dp),
    ) {
        StateLayout(contentState, g0_2.a(Modifier)) {
            GroupSelectList(selectable, onRetry, groups, onGroupClick, selectedGroups)
        }
        // The 20 dp horizontal and 15 dp vertical padding matches the add-device button, so both
        // pages place their bottom button the same way.
        BottomButton("\u786e\u5b9a", Modifier.padding(horizontal = 20.dp, vertical = 15.dp), true, onConfirm)
    }
}

/**
 * 添加设备页内容：头部 + 状态布局 + 底部添加按钮。
 */
@Composable
internal fun DeviceAddContent(
    contentState: ContentState,
    onAddDevice: () -> Unit,
    selectable: Boolean,
    onRetry: () -> Unit,
    devices: List<*>,
    onDeviceClick: (Any?) -> Unit,
    onDeviceChecked: (Any?) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PageBackground),
    ) {
        // The header is placed first so it stays above the list, using the shared
        // GroupingHeaderContent.
        HeaderBar(content = GroupingHeaderContent)
        StateLayout(contentState, g0_2.a(g3_2.c(Modifier, 1.0f))) {
            DeviceSelectList(selectable, onRetry, devices, onDeviceClick, onDeviceChecked)
        }
        BottomButton(
            "\u6dfb\u52a0\u8bbe\u5907",
            Modifier.padding(horizontal = 20.dp, vertical = 15.dp),
            true,
            onAddDevice,
        )
    }
}
