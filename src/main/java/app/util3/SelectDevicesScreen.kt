/*
 * Shows the device list from SelectDevicesModel as rows the user ticks, with group and sort menus
 * and a search field above, and a select-all and confirm bar below. The screen holds no state of
 * its own. Every tick, menu choice and text change goes to the model through SelectDevicesAction,
 * SelectDevicesCallback and ToggleSelectionAction objects, each built with the model and a numeric
 * code, and the UI redraws from the model's state values. Ticks are kept as indices into
 * devices.value, and confirm turns them back into device maps for the previous back stack entry.
 */
package app.util3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.zenbero.app.me.change.SelectAllUpdateJob
import com.zenbero.app.me.change.SelectDevicesAction
import com.zenbero.app.me.change.SelectDevicesCallback
import com.zenbero.app.me.change.SelectDevicesModel
import com.zenbero.app.me.change.ToggleSelectionAction
import theme.AppColors

/**
 * Route `SelectDevices?pageType=`: the older device picker (search, sort, group filter, tick
 * devices). Confirm hands the ticked devices back to the previous page as "selectDevices".
 * Replacing a device ([pageType] "replace") has no select-all and takes phones of one spec only.
 */
@Composable
fun SelectDevicesScreen(navController: NavHostController, pageType: String?, model: SelectDevicesModel? = null) {
    // A model passed in wins; otherwise viewModel() supplies the one scoped to the current
    // ViewModelStoreOwner, so it outlives recompositions.
    val m = model ?: viewModel<SelectDevicesModel>()
    // 全选 follows the ticks: on once every device is ticked one by one, off when one is unticked.
    LaunchedEffect(m.selectedDevices.size) { SelectAllUpdateJob(m)(this) }
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().background(Color.White), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { navController.popBackStack() }) { Text("返回", color = AppColors.TextPrimary) }
            Text("选择设备", Modifier.weight(1f), color = AppColors.TextPrimary)
            Box {
                // isEditMode is the group menu, checkedDevices the groups (loaded on first open)
                TextButton(onClick = SelectDevicesAction(m, 2) as () -> Unit) { Text("分组", color = AppColors.TextPrimary) }
                // The menu's open flag and its dismiss handler both come from the model, and each
                // item passes its position in checkedDevices to callback code 0.
                DropdownMenu(m.isEditMode.value, SelectDevicesAction(m, 0) as () -> Unit) {
                    m.checkedDevices.value.forEachIndexed { index, group ->
                        DropdownMenuItem({ Text(group["nick"]?.toString() ?: "") }, { SelectDevicesCallback(m, 0)(index) })
                    }
                }
            }
            Box {
                // isSortDescending is the sort menu
                TextButton(onClick = SelectDevicesAction(m, 3) as () -> Unit) { Text("排序", color = AppColors.TextPrimary) }
                DropdownMenu(m.isSortDescending.value, SelectDevicesAction(m, 1) as () -> Unit) {
                    m.sortOptions.forEachIndexed { index, option ->
                        DropdownMenuItem({ Text(option ?: "") }, { SelectDevicesCallback(m, 1)(index) })
                    }
                }
            }
        }
        // The field only shows searchText, so typed text appears only once callback code 2 writes
        // it back to the model.
        TextField(m.searchText.value, { SelectDevicesCallback(m, 2)(it) }, Modifier.fillMaxWidth().padding(15.dp), placeholder = { Text("搜索设备") })
        LazyColumn(Modifier.weight(1f).padding(horizontal = 15.dp)) {
            // Each row's click object is built at composition from the row index, pageType and
            // whether that index is ticked at that moment.
            itemsIndexed(m.devices.value) { index, device ->
                Row(Modifier.fillMaxWidth().background(Color.White).clickable(onClick = ToggleSelectionAction(pageType, m, index, index in m.selectedDevices))
                    .padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    // onCheckedChange is null, so the box only shows the state and taps go to the
                    // row's click instead.
                    Checkbox(index in m.selectedDevices, null)
                    Text(device["nick"]?.toString() ?: "", Modifier.weight(1f), color = AppColors.TextPrimary)
                    Text(device["expireTime"]?.toString() ?: "", color = AppColors.TextSecondary)
                }
            }
        }
        Row(Modifier.fillMaxWidth().background(Color.White).padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null pageType counts as not "replace", so the select-all row is shown.
            if ("replace" != pageType) {
                Row(Modifier.clickable(onClick = SelectDevicesAction(m, 4) as () -> Unit), verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(m.isSelectAll.value, null)
                    Text("全选", color = AppColors.TextPrimary)
                }
            }
            Spacer(Modifier.weight(1f))
            Button(onClick = {
                // With nothing ticked, no result is sent and the page stays.
                if (m.selectedDevices.isNotEmpty()) {
                    // Each ticked index is read from devices.value at confirm time; ticking rows 0
                    // and 2 sends two maps, and the button reads 确定(2). With no previous entry the
                    // result is dropped, but the page still pops.
                    navController.previousBackStackEntry?.savedStateHandle?.set("selectDevices", m.selectedDevices.map { m.devices.value[it] })
                    navController.popBackStack()
                }
            }) { Text("确定(${m.selectedDevices.size})") }
        }
    }
}
