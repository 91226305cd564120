/*
 * Renders the group's add-devices page: a refreshable list of devices, each with a checkbox, under
 * a top bar whose 确定 button submits. The page reads the devices, the ticked ids and the refreshing
 * flag from DeviceCheckViewModel flows. Every tap goes back to the view model through small
 * reference wrappers, so all selection state lives in the view model.
 */
package screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenbero.app.feature.grouping.view.BackClickReference
import com.zenbero.app.feature.grouping.view.DeviceCheckRefreshAction
import com.zenbero.app.feature.grouping.view.DeviceRow
import com.zenbero.app.feature.grouping.view.GroupTopBar
import com.zenbero.app.feature.grouping.view.RefreshableList
import com.zenbero.app.feature.grouping.view.SubmitReference
import com.zenbero.app.feature.grouping.view.UpdateCheckStateReference
import com.zenbero.app.feature.grouping.viewmodel.DeviceCheckViewModel

object DeviceCheckScreens {

    /** Route device/group/devices?id=: tick devices and put them into group id. */
    @Composable
    fun DeviceCheckScreen(vm: DeviceCheckViewModel = hiltViewModel()) {
        val devices by vm.devicesFlow.collectAsState()
        val checked by vm.checkedIdsFlow.collectAsState()
        val refreshing by vm.refreshingFlow.collectAsState()
        // One toggle instance serves both the checkbox and the row click, so tapping either place
        // flips the same id.
        val onCheck = UpdateCheckStateReference(vm)
        Scaffold(topBar = {
            GroupTopBar("添加设备", BackClickReference(vm)) { TextButton(onClick = SubmitReference(vm)) { Text("确定") } }
        }) { padding ->
            RefreshableList(refreshing, DeviceCheckRefreshAction(vm), Modifier.padding(padding)) {
                items(devices) { device ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Ticked state is derived from the id set on each recomposition rather
                        // than stored per row, so a device whose id is absent from checked shows
                        // unticked.
                        Checkbox(checked = device.id in checked, onCheckedChange = { onCheck(device.id) })
                        DeviceRow(device, { onCheck(device.id) })
                    }
                }
            }
        }
    }
}
