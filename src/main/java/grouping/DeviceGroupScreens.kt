/*
 * Renders the device-group list from three view-model state flows: the groups, the add-dialog flag
 * and the busy flag. Each user action goes to a small handler object built around the view model:
 * going back, opening the add dialog, refreshing, opening a group, dismissing the dialog and
 * creating a group. The screen only reads state and redraws when a flow emits, so the view model
 * decides every state change, including when the dialog closes.
 */
package grouping

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.zenbero.app.feature.device.view.RemarkInputDialog
import com.zenbero.app.feature.grouping.view.DeviceGroupAddDialogAction
import com.zenbero.app.feature.grouping.view.DeviceGroupBackAction
import com.zenbero.app.feature.grouping.view.DeviceGroupItemClickAction
import com.zenbero.app.feature.grouping.view.GroupRow
import com.zenbero.app.feature.grouping.view.GroupTopBar
import com.zenbero.app.feature.grouping.view.RefreshableList
import com.zenbero.app.feature.grouping.view.RootAddGroupAction
import com.zenbero.app.feature.grouping.view.RootBackStackEffect
import com.zenbero.app.feature.grouping.view.RootDismissAddDialogAction
import com.zenbero.app.feature.grouping.view.RootRefreshAction
import com.zenbero.app.feature.grouping.view.TopBarActions
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupRootViewModel

object DeviceGroupScreens {

    /** Route device/group: the user's groups; add a group, open one. */
    @Composable
    fun DeviceGroupRootScreen(navController: NavHostController?, vm: DeviceGroupRootViewModel = hiltViewModel()) {
        // collectAsState starts from each StateFlow's current value, so the list first shows
        // whatever the model already holds.
        val groups by vm.groupsFlow.collectAsState()
        // refreshingFlow is what decides whether the add-group dialog is shown; see the check at
        // the end.
        val addDialog by vm.refreshingFlow.collectAsState()
        val busy by vm.busyFlow.collectAsState()
        // A page that returns with refresh=true (a group renamed or deleted) reloads the list.
        val entry = navController?.currentBackStackEntry
        // Keyed on the entry, the effect restarts whenever the current back-stack entry changes;
        // with a null navController it runs once with null.
        LaunchedEffect(entry) { RootBackStackEffect(vm, entry) }
        Scaffold(topBar = {
            GroupTopBar("分组管理", DeviceGroupBackAction(vm)) {
                // TopBarActions returns a content block, which is invoked here on the bar's action
                // scope; the 1 is passed on as given.
                TopBarActions(DeviceGroupAddDialogAction(vm), 1)(this)
            }
        }) { padding ->
            RefreshableList(busy, RootRefreshAction(vm), Modifier.padding(padding)) {
                // Every row shows its device count and reports clicks to one handler bound to the
                // model.
                items(groups) { GroupRow(it, showCount = true, onClick = DeviceGroupItemClickAction(vm)) }
            }
        }
        if (addDialog) {
            // The dialog opens with empty text, titled 新增分组, with 5 passed on as given; both
            // dismissal and confirmation go to the model.
            RemarkInputDialog("", RootDismissAddDialogAction(vm), "新增分组", 5, RootAddGroupAction(vm))
        }
    }
}
