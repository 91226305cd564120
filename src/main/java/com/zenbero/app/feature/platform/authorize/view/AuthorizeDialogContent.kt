/*
 * Composable that stacks the device list above an optional bottom action bar. The app bar takes
 * the device state and hosts a list built from the filter, count callback, duration list and
 * dialog type. The bar, with the duration confirm/cancel and cancel-authorization callbacks,
 * appears only when filter has entries and dialogType is not "2". It holds no state of its own,
 * and every callback is passed straight through.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import component.DurationSelectList
import state.AuthorizeDeviceState
import theme.AppColors as ColorPalette
import widget.DeviceSelectionAppBar

/** 设备列表及底部授权操作栏 */
@Composable
fun AuthorizeDialogContent(
    device: AuthorizeDeviceState,
    filter: List<Any>,
    dialogType: String,
    onCountChanged: (Int) -> Unit,
    durationList: List<Any>,
    onDurationConfirm: () -> Unit,
    content: String,
    onDurationCancel: () -> Unit,
    onCancelConfirm: () -> Unit,
    editable: Boolean
) {
    // Background comes before the top padding, so the hint colour also fills the 10dp padded
    // strip.
    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.colorTextHint).padding(top = 10.dp)) {
        // weight(1f) gives the list all the height left over, so the bottom bar keeps its natural
        // size and stays on screen.
        DeviceSelectionAppBar(
            device,
            Modifier.fillMaxWidth().weight(1f),
            content = { DeviceSelectionList(filter, onCountChanged, durationList, dialogType) }
        )

        // 类型为 "2" 时不显示底部操作栏
        if (filter.isNotEmpty() && dialogType != "2") {
            // White is applied before the vertical padding, so the padding area is white as well.
            DurationSelectList(
                modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = 10.dp),
                content = {
                    AuthorizeActionBar(onDurationConfirm, content, onDurationCancel, onCancelConfirm, editable)
                }
            )
        }
    }
}
