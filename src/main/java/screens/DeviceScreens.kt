/*
 * Renders the batch device management page. The selected tab index picks which of the view model's
 * per-tab flows are collected: the device list, the ticked ids and the all-ticked flag. Bottom-bar
 * buttons either set a view model flag or launch a coroutine that works on the current tab's
 * flows. The dialogs at the end show while their flags are true and report back through
 * DeviceManagementActions with a numeric code.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenbero.app.feature.device.view.AllCheckedRef
import com.zenbero.app.feature.device.view.BackClickAction
import com.zenbero.app.feature.device.view.ConfirmDialog
import com.zenbero.app.feature.device.view.DeviceActionHandler
import com.zenbero.app.feature.device.view.DeviceEntityClickAction
import com.zenbero.app.feature.device.view.DeviceManagementActions
import com.zenbero.app.feature.device.view.RemarkInputDialog
import com.zenbero.app.feature.device.view.RenewClickHandler
import com.zenbero.app.feature.device.view.UpdateCheckStateRef
import com.zenbero.app.feature.device.view.UpdateTabByPageRef
import com.zenbero.app.feature.device.viewmodel.CopyDeviceIdsSuspendLambda
import com.zenbero.app.feature.device.viewmodel.CopyDeviceNicksSuspendLambda
import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel
import com.zenbero.app.feature.device.viewmodel.SelectedDeviceNameUpdater
import com.zenbero.app.feature.grouping.view.DeviceRow
import com.zenbero.app.feature.grouping.view.GroupTopBar
import com.zenbero.app.feature.grouping.view.RefreshableList
import devicelist.DeviceListType
import kotlinx.coroutines.launch

object DeviceScreens {

    /** Route device/management: tick devices per tab, then reboot, reset, rename or copy them; renew one. */
    @Composable
    fun DeviceManagementScreen(model: DeviceManagementViewModel? = null) {
        val vm = model ?: hiltViewModel()
        val context = LocalContext.current
        // The scope is tied to this composition, so rename and copy coroutines launched from the
        // bottom bar are cancelled if the screen leaves composition.
        val scope = rememberCoroutineScope()
        val tab by vm.selectedTabState.collectAsState()
        val nearExpire by vm.nearExpireCountState.collectAsState()
        // The tab index also indexes listStates, detailStates and checkedStates, so each list
        // needs an entry per DeviceListType. Switching tabs makes collectAsState follow a
        // different flow.
        val devices by vm.listStates[tab].collectAsState()
        val ticked by vm.detailStates[tab].collectAsState()
        val allTicked by vm.checkedStates[tab].collectAsState()
        val rebootDialog by vm.selectAllModeState.collectAsState()
        val resetDialog by vm.offlineSearchState.collectAsState()
        val renameDialog by vm.deleteModeState.collectAsState()
        val keyword by vm.inputTextState.collectAsState()
        val onCheck = UpdateCheckStateRef(vm)
        val onRenew = RenewClickHandler(vm)
        Scaffold(
            topBar = { GroupTopBar("批量管理", BackClickAction(vm)) },
            bottomBar = {
                Column {
                    Row(Modifier.clickable(onClick = AllCheckedRef(vm)), verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = allTicked, onCheckedChange = { AllCheckedRef(vm)() })
                        // The count is the size of the current tab's ticked collection only; for
                        // example, three ticked on this tab shows 已选3台.
                        Text("全选（已选${ticked.size}台）")
                    }
                    Row(Modifier.fillMaxWidth()) {
                        // These buttons only set mutableSelectAll and mutableEditMode to true; no
                        // request is sent from here.
                        TextButton({ vm.mutableSelectAll.value = true }) { Text("重启") }
                        TextButton({ vm.mutableEditMode.value = true }) { Text("恢复出厂") }
                        TextButton({
                            // Each wrapper gets the current tab's detail and list flows, plus the
                            // launched coroutine's scope as this, so it acts on what is ticked in
                            // that tab at the moment of the press.
                            scope.launch { SelectedDeviceNameUpdater(vm.detailFlows[tab], vm.listFlows[tab], vm)(this) }
                        }) { Text("修改名称") }
                        TextButton({ scope.launch { CopyDeviceIdsSuspendLambda(vm.detailFlows[tab], vm.listFlows[tab], context)(this) } }) {
                            Text("复制ID")
                        }
                        TextButton({ scope.launch { CopyDeviceNicksSuspendLambda(vm.detailFlows[tab], vm.listFlows[tab], context)(this) } }) {
                            Text("复制名称")
                        }
                    }
                }
            },
        ) { padding ->
            Column(Modifier.padding(padding)) {
                TabRow(selectedTabIndex = tab) {
                    DeviceListType.entries.forEach { type ->
                        // The due tab shows its count in full-width parentheses when there is one.
                        val label = if (type == DeviceListType.DUE && nearExpire > 0) "${type.label}（$nearExpire）" else type.label
                        Tab(selected = tab == type.ordinal, onClick = { UpdateTabByPageRef(vm)(type.ordinal) }, text = { Text(label) })
                    }
                }
                // A constant false is passed as the refreshing flag, and the refresh action
                // reloads only the tab on screen.
                RefreshableList(false, { vm.loadDevices(tab) }, Modifier) {
                    items(devices) { device ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Rows are ticked by cloudDev, so ticked holds cloudDev values rather
                            // than list positions.
                            Checkbox(checked = device.cloudDev in ticked, onCheckedChange = { onCheck(device.cloudDev) })
                            // The same DeviceEntityClickAction type serves both taps, told apart
                            // by its first argument: 0 pairs the row with onCheck, and 1 pairs the
                            // 续费 button with onRenew.
                            DeviceRow(device, DeviceEntityClickAction(0, device, onCheck), "续费", DeviceEntityClickAction(1, device, onRenew))
                        }
                    }
                }
            }
        }
        // The dialogs sit outside the Scaffold and are composed only while their flag is true.
        // Each button maps to a fixed code: 0 and 1 for reboot confirm and cancel, 2 and 3 for
        // reset, and 4 as the rename dialog's second argument, whose typed text goes to
        // DeviceActionHandler instead.
        if (rebootDialog) {
            ConfirmDialog("确定重启选中的设备吗？", onConfirm = { DeviceManagementActions(vm, 0).invoke() },
                onCancel = { DeviceManagementActions(vm, 1).invoke() })
        }
        if (resetDialog) {
            ConfirmDialog("确定将选中的设备恢复出厂设置吗？", "恢复出厂后设备上的数据将被清除", onConfirm = { DeviceManagementActions(vm, 2).invoke() },
                onCancel = { DeviceManagementActions(vm, 3).invoke() })
        }
        if (renameDialog) {
            RemarkInputDialog(keyword, { DeviceManagementActions(vm, 4).invoke() }, "修改名称") { DeviceActionHandler(vm, 0)(it) }
        }
    }
}
