/*
 * Draws the renewal device picker from DeviceSelectionViewModel's state flows and sends each tap
 * back to the model through small action objects. A tab tap picks the group index, a version chip
 * picks a system version, and a row tap ticks a device. The device rows come from
 * model.currentDevices(), which is re-run on each recomposition. Because the screen collects the
 * flows, any change the model makes redraws the tabs, chips, check marks and the button state.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.bumptech.glide.d_2
import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel
import theme.AppColors

object DeviceSelectionComposables {
    /**
     * Route `device/renew/selection?isRenewDevice=`: the spec groups as tabs, the Android versions of the
     * group, the user's phones of that spec and version (device/user/renew/list) to tick, and 续费, which
     * opens `device/renew?deviceResult=` with the ticked phones.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DeviceSelectionScreen(navController: NavHostController, model: DeviceSelectionViewModel = hiltViewModel()) {
        // Each collectAsState read subscribes this composable to that flow, so a change in any of
        // the four redraws the screen.
        val groups by model.deviceGroupsFlow.collectAsState()
        val selectedIndex by model.selectedIndexFlow.collectAsState()
        val selectedIds by model.selectedIdsFlow.collectAsState()
        val hasSelection by model.hasSelection.collectAsState()
        // Read so the list follows the loaded device lists.
        model.deviceListsFlow.collectAsState().value.getOrNull(selectedIndex)?.collectAsState()?.value
        // A plain call rather than a state. It gets a fresh value only because the reads above
        // cause a recomposition when the lists, index or selection change.
        val devices = model.currentDevices()
        Scaffold(topBar = { d_2.d(navController, "选择续费设备") }, containerColor = AppColors.PageBackground) { padding ->
            Column(Modifier.padding(padding).fillMaxSize()) {
                LazyRow(Modifier.padding(10.dp)) {
                    // The list position of a tab doubles as its selection key. The tab whose index
                    // equals selectedIndex is drawn in the accent colour, and a tap passes that
                    // index on.
                    itemsIndexed(groups) { index, group ->
                        Text(
                            group.vipName,
                            Modifier.padding(end = 15.dp).clickable { SelectedTabUpdateReference(model)(index) },
                            color = if (index == selectedIndex) AppColors.accent else AppColors.TextPrimary, fontSize = 15.sp
                        )
                    }
                }
                // getOrNull keeps an out-of-range index from throwing. With no groups loaded and
                // selectedIndex 0, the result is null, orEmpty gives an empty list, and no chips
                // are drawn.
                val children = groups.getOrNull(selectedIndex)?.children.orEmpty()
                LazyRow(Modifier.padding(horizontal = 10.dp)) {
                    // One chip per roomVersionId. For children with ids 5, 5 and 7 this gives two
                    // chips, and the first child of each id sets the chip's label and highlight.
                    items(children.distinctBy { it.roomVersionId }) { spec ->
                        Text(
                            spec.roomVersion,
                            Modifier.padding(end = 10.dp).border(0.5.dp, if (spec.isChecked) AppColors.accent else Color.Gray, RoundedCornerShape(6.dp))
                                .clickable { SelectionSystemClickReference(model)(spec) }.padding(10.dp, 4.dp),
                            color = if (spec.isChecked) AppColors.accent else Color.Gray, fontSize = 13.sp
                        )
                    }
                }
                LazyColumn(Modifier.weight(1f).padding(horizontal = 15.dp)) {
                    // Row identity follows device.id, so the ids in devices must be unique,
                    // because LazyColumn rejects duplicate keys.
                    items(devices, key = { it.id }) { device ->
                        Row(
                            Modifier.padding(top = 10.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(10.dp))
                                .clickable { UpdateCheckStateAction(model)(device.id) }.padding(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Display only: a null onCheckedChange leaves the toggling to the
                            // row's clickable, and the tick comes from selectedIds.
                            Checkbox(device.id in selectedIds, onCheckedChange = null)
                            Column(Modifier.weight(1f)) {
                                // If nick is empty, the id is shown instead.
                                Text(device.nick.ifEmpty { device.id })
                                Text("到期时间：${device.expireTime.orEmpty()}", color = Color.Gray, fontSize = 12.sp)
                            }
                            // This per-row action takes only this device, apart from the ticked
                            // set. Its own clickable takes the tap, so pressing it does not also
                            // toggle the row.
                            Text("续费", Modifier.clickable { RenewDeviceAction(model)(device) }, color = AppColors.accent)
                        }
                    }
                }
                // remember(model) keeps one action instance for as long as the model is the same.
                // The button only works while hasSelection is true.
                Button(
                    onClick = remember(model) { SubmitDeviceRenewAction(model) }, enabled = hasSelection,
                    modifier = Modifier.fillMaxWidth().padding(15.dp)
                ) { Text("立即续费") }
            }
        }
    }
}
