package app.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.zenbero.app.me.file.CategoryTabs
import com.zenbero.app.me.file.DriveButton
import com.zenbero.app.me.file.DriveTopBar
import com.zenbero.app.me.file.PushFileMarkPageLoadedEffect
import com.zenbero.app.me.file.PushFileReplaceIdsEffect
import com.zenbero.app.me.file.PushFileSelectCallback
import com.zenbero.app.me.file.PushFileSelectDeviceModel
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * Push cloud-drive files to cloud phones (route `PushFileSelectDevice/{ids}`): [currentDeviceIds] are
 * the drive file ids from the route, handed to the model; the tabs list the user's own and lent
 * phones (device/user/list); 下一步 pushes the files to the ticked phones and shows each phone's state.
 */
@Composable
fun DeviceSelectScreen(navController: NavHostController, currentDeviceIds: List<String>) {
    val model: PushFileSelectDeviceModel = viewModel()
    val pagerState = rememberPagerState { model.tabTitles.size }
    val scope = rememberCoroutineScope()
    PushFileReplaceIdsEffect(model, currentDeviceIds)
    PushFileMarkPageLoadedEffect(model, pagerState)
    Scaffold(
        topBar = { DriveTopBar("选择设备", navController, actions = { TextButton(onClick = PushFileSelectCallback(model, pagerState, 1)) { Text("全选", color = AppColors.TextPrimary) } }) },
        bottomBar = { DriveButton("下一步", Modifier.fillMaxWidth().padding(16.dp), PushFileSelectCallback(model, pagerState, 2)) },
    ) { padding ->
        Column(Modifier.padding(padding)) {
            CategoryTabs(model.tabTitles, pagerState) { scope.launch { pagerState.animateScrollToPage(it) } }
            HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
                LazyColumn(Modifier.fillMaxSize()) {
                    itemsIndexed(model.deviceList[page].orEmpty()) { index, device ->
                        val checked = model.selectedDevices[page]?.contains(index) == true
                        val toggle = {
                            val list = model.selectedDevices.getOrPut(page) { SnapshotStateList() }
                            if (checked) list.remove(index) else list.add(index)
                        }
                        Row(Modifier.fillMaxWidth().clickable { toggle() }.padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(device["nick"]?.toString().orEmpty(), color = AppColors.TextPrimary)
                                Text(model.deviceInfo.value[device["id"]]?.toString() ?: device["expireTime"]?.toString().orEmpty(),
                                    color = AppColors.TextHint, fontSize = 12.sp)
                            }
                            Checkbox(checked = checked, onCheckedChange = { toggle() })
                        }
                    }
                }
            }
        }
    }
    if (model.isDialogVisible.value) {
        AlertDialog(
            onDismissRequest = { model.isDialogVisible.value = false },
            title = { Text("推送") },
            text = { Text(model.deviceInfo.value.values.joinToString("\n")) },
            confirmButton = { TextButton(onClick = { model.isDialogVisible.value = false }) { Text("确定") } },
        )
    }
}
