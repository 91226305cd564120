/*
 * Builds one group's device screen from DeviceGroupChildrenViewModel: its flows are collected as
 * Compose state, and every tap goes to a callable reference wrapping that view model, so the
 * screen keeps no state of its own. The ⋯ menu, the add button, the refreshable list and both
 * dialogs all read from and report back to the same view model. The dialogs are composed after the
 * Scaffold, outside its padding.
 */
package common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.zenbero.app.feature.device.view.ConfirmDialog
import com.zenbero.app.feature.device.view.RemarkInputDialog
import com.zenbero.app.feature.grouping.view.AddDeviceClickReference
import com.zenbero.app.feature.grouping.view.BackClickReference2
import com.zenbero.app.feature.grouping.view.ChildrenDismissAddDialogAction
import com.zenbero.app.feature.grouping.view.ChildrenDismissDeleteDialogAction
import com.zenbero.app.feature.grouping.view.ChildrenEditGroupAction
import com.zenbero.app.feature.grouping.view.ChildrenShowDialogAction
import com.zenbero.app.feature.grouping.view.DeleteClickReference
import com.zenbero.app.feature.grouping.view.DeleteGroupReference
import com.zenbero.app.feature.grouping.view.DeviceRow
import com.zenbero.app.feature.grouping.view.DismissSheetReference
import com.zenbero.app.feature.grouping.view.GroupTopBar
import com.zenbero.app.feature.grouping.view.ItemClickReference
import com.zenbero.app.feature.grouping.view.RefreshReference
import com.zenbero.app.feature.grouping.view.RefreshableList
import com.zenbero.app.feature.grouping.view.SheetItemClickReference
import com.zenbero.app.feature.grouping.view.backStackRefreshEffect
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel

/**
 * Holds the screen as a member, so callers reach it as CommonUtils.DeviceGroupChildrenScreen; the
 * object has no fields.
 */
object CommonUtils {

    /**
     * Route device/group/children?id=&nick=: one group's devices; move or remove a device, add
     * devices, rename or delete the group (⋯ menu).
     */
    @Composable
    fun DeviceGroupChildrenScreen(navController: NavHostController?, vm: DeviceGroupChildrenViewModel = hiltViewModel()) {
        // Each local name gives the role its value plays below. sheet opens the ⋯ menu,
        // renameDialog and deleteDialog show the two dialogs, and refreshing drives the list's
        // refresh indicator.
        val devices by vm.devicesFlow.collectAsState()
        val nick by vm.nickFlow.collectAsState()
        val sheet by vm.refreshingFlow.collectAsState()
        val renameDialog by vm.selectingFlow.collectAsState()
        val deleteDialog by vm.loadingMoreFlow.collectAsState()
        val refreshing by vm.deletingFlow.collectAsState()
        // Gets the current back-stack entry, which is null when no navController is passed.
        backStackRefreshEffect(vm, navController?.currentBackStackEntry)
        // Built on every recomposition, since it is not remembered. Both menu items share it,
        // passing index 0 for rename and 1 for delete.
        val onSheetItemClick = SheetItemClickReference(vm)
        Scaffold(
            topBar = {
                GroupTopBar(nick, BackClickReference2(vm)) {
                    Box {
                        IconButton(onClick = ChildrenShowDialogAction(vm)) { Icon(Icons.Filled.MoreVert, contentDescription = "更多") }
                        // The menu is open while sheet is true; dismissal goes back to the view
                        // model through DismissSheetReference, not to local state.
                        DropdownMenu(expanded = sheet, onDismissRequest = DismissSheetReference(vm)) {
                            DropdownMenuItem(text = { Text("分组改名") }, onClick = { onSheetItemClick(0) })
                            DropdownMenuItem(text = { Text("删除分组") }, onClick = { onSheetItemClick(1) })
                        }
                    }
                }
            },
            bottomBar = {
                Button(onClick = AddDeviceClickReference(vm), modifier = Modifier.fillMaxWidth().padding(16.dp)) { Text("添加设备") }
            },
        ) { padding ->
            RefreshableList(refreshing, RefreshReference(vm), Modifier.padding(padding)) {
                // Each row builds its own ItemClickReference and DeleteClickReference over vm and
                // calls them with that row's device.
                items(devices) { device ->
                    DeviceRow(device, { ItemClickReference(vm)(device) }, "移出分组") { DeleteClickReference(vm)(device) }
                }
            }
        }
        // The rename dialog starts from the group's current nick. Confirm goes to
        // ChildrenEditGroupAction and dismiss to ChildrenDismissAddDialogAction.
        if (renameDialog) {
            RemarkInputDialog(nick, ChildrenDismissAddDialogAction(vm), "分组改名", 5, ChildrenEditGroupAction(vm))
        }
        // Confirm goes to DeleteGroupReference and cancel to ChildrenDismissDeleteDialogAction.
        if (deleteDialog) {
            ConfirmDialog("是否删除该分组？", onConfirm = DeleteGroupReference(vm), onCancel = ChildrenDismissDeleteDialogAction(vm))
        }
    }
}
