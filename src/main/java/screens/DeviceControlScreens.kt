/*
 * Builds one cloud phone's detail page from DeviceControlViewModel. Seven state flows are
 * collected and handed to DeviceDetailContent2, together with callback wrappers around the view
 * model, including the flags for its reboot, reset and nickname dialogs. A launched effect and an
 * event collector run beside the UI for the side work of entering the device and saving
 * screenshots.
 */
package screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenbero.app.feature.device.view.DeviceControlContent
import com.zenbero.app.feature.device.view.DeviceDetailContent2
import com.zenbero.app.feature.device.view.DeviceEventCollector
import com.zenbero.app.feature.device.view.NavigatorInitCoroutine
import com.zenbero.app.feature.device.view.HideEditRemarkRef
import com.zenbero.app.feature.device.view.HideFactoryDialogRef
import com.zenbero.app.feature.device.view.OnFunctionItemClick
import com.zenbero.app.feature.device.view.OnRefreshRef
import com.zenbero.app.feature.device.view.RebootRequestAction
import com.zenbero.app.feature.device.view.ResetRequestRef
import com.zenbero.app.feature.device.view.ShowEditRemarkRef
import com.zenbero.app.feature.device.view.UpdateDeviceNickRef
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import menu.DeviceMenuItem

object DeviceControlScreens {

    /** Route device/control?screenshot=&deviceData=: one cloud phone's detail page. */
    @Composable
    fun DeviceControlScreen(vm: DeviceControlViewModel = hiltViewModel()) {
        val context = LocalContext.current
        val device by vm.device.collectAsState()
        val capturing by vm.captureDialogVisibleState.collectAsState()
        val editRemark by vm.batchModeState.collectAsState()
        val rebootDialog by vm.rebootDialogVisibleState.collectAsState()
        val resetDialog by vm.fullScreenState.collectAsState()
        val screenshot by vm.currentScreenshotState.collectAsState()
        val timestamp by vm.lastActionResult.collectAsState()
        // Kept in one val because it is passed as onRoomSelect and also called by onEnterClick
        // with ENTER_DEVICE's ordinal, so menu items are addressed by their enum position.
        val onFunctionItemClick = OnFunctionItemClick(vm)
        // Entering the device opens the cloud-phone player with the device's JSON; a screenshot
        // taken from the menu is saved to the gallery.
        LaunchedEffect(context) { NavigatorInitCoroutine(vm, context) }
        // DeviceEventCollector is composed on every pass alongside the page, while the launched
        // effect before it is keyed on context, so its coroutine starts once and restarts only if
        // the context changes.
        DeviceEventCollector(vm, context)
        // Flags reach DeviceDetailContent2 under its own parameter names: showNickname follows
        // batchModeState and showResetDialog follows fullScreenState. onNickChange passes an empty
        // string as the id when the device is null.
        Scaffold { innerPadding ->
            DeviceDetailContent2(
                isCapturing = capturing,
                showNickname = editRemark,
                device = device,
                onNickChange = { d, nick -> UpdateDeviceNickRef(vm)(d?.id ?: "", nick) },
                onNickClick = HideEditRemarkRef(vm),
                showRebootDialog = rebootDialog,
                onRebootRequest = DeviceControlContent(vm),
                onRebootCancel = RebootRequestAction(vm),
                showResetDialog = resetDialog,
                onResetConfirm = HideFactoryDialogRef(vm),
                onResetCancel = ResetRequestRef(vm),
                context = context,
                onRoomSelect = onFunctionItemClick,
                onTitleClick = { vm.navigateBack() },
                onActionClick = OnRefreshRef(vm),
                onConfirmClick = ShowEditRemarkRef(vm),
                onEnterClick = { onFunctionItemClick(DeviceMenuItem.ENTER_DEVICE.ordinal) },
                imageUrl = screenshot,
                imageTimestamp = timestamp,
                innerPadding = innerPadding,
            )
        }
    }
}
