/*
 * Draws one device's page with a back button, the editable nick, its id, screenshot and expiry, a
 * four-column action grid and four dialogs. The model's Boolean states decide which dialog shows:
 * isBusy the rename dialog, isPowerOn the screenshot progress, isOnline the reboot prompt and
 * isRebooting the factory-reset prompt. Taps set these flags or launch the matching action in
 * viewModelScope.
 */
package com.zenbero.app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import theme.AppColors
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.zenbero.app.R

/**
 * Icons by grid position, index-aligned with actionLabels; entries 3 to 5 reuse the first three
 * icons, so reboot, factory reset and change device share the enter, renew and screenshot images.
 */
val DeviceActions = listOf(
    R.mipmap.my_device_enter,
    R.mipmap.my_device_renew,
    R.mipmap.my_device_screenshot,
    R.mipmap.my_device_enter,
    R.mipmap.my_device_renew,
    R.mipmap.my_device_screenshot,
    R.mipmap.my_device_share
)

/**
 * Both lists hold seven entries read with the same index, so an entry added to one needs a match
 * in the other or DeviceActions[index] goes out of range.
 */
val actionLabels = listOf("进入设备", "续费", "截屏", "重启设备", "恢复出厂", "更换设备", "授权管理")

/**
 * Route `DeviceControl?…`: one device's page in the older UI, with its screenshot, id, nick and
 * expiry and the seven actions of [actionLabels]; a tap on the nick renames the device.
 */
@Composable
fun DeviceActions(
    navController: NavController,
    userId: String,
    cloudAuth: String,
    expireTime: String,
    screenshot: String,
    specId: String,
    id: String,
    cloudDev: String,
    nick: String,
    deviceData: String,
    model: DeviceControlModel = viewModel()
) {
    val context = LocalContext.current
    // Seeded only while deviceName is empty, so recomposition keeps values the model already
    // holds: deviceName holds the screenshot URL and statusText the nick.
    if (model.deviceName.value.isEmpty()) {
        model.deviceName.value = screenshot
        model.statusText.value = nick
    }
    // Keyed on Unit, so the cloud-device setup runs once when the page enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        CloudDevInitCoroutine(model, context, cloudDev).invoke(this)
    }
    // Shared by the reboot and reset confirmations: whatever Boolean they report, both prompts
    // close.
    val onDone: (Boolean) -> Unit = { model.isOnline.value = false; model.isRebooting.value = false }
    Scaffold(
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        modifier = Modifier.fillMaxSize()
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().background(AppColors.Divider)) {
            Row(Modifier.fillMaxWidth().background(Color.White), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { navController.popBackStack() }) { Text("返回", color = AppColors.TextPrimary) }
                // The shown nick is statusText, so the rename dialog below seeds from it.
                Text(model.statusText.value, Modifier.weight(1f).clickable(onClick = DeviceControlFlagSetter(model, 2)), color = AppColors.TextPrimary, fontSize = 17.sp)
            }
            Text("设备ID $id", Modifier.padding(15.dp, 8.dp), color = AppColors.TextSecondary, fontSize = 12.sp)
            // deviceName holds the screenshot URL, not a name; weight(1f) gives the image the
            // height the texts and grid leave.
            AsyncImage(model = model.deviceName.value, contentDescription = null, modifier = Modifier.weight(1f).fillMaxWidth().aspectRatio(0.65f, matchHeightConstraintsFirst = true))
            Text("到期时间 $expireTime", Modifier.padding(15.dp, 8.dp), color = AppColors.TextSecondary, fontSize = 12.sp)
            // With four fixed columns the seven actions form two rows, four then three.
            LazyVerticalGrid(GridCells.Fixed(4), Modifier.background(Color.White).padding(vertical = 10.dp)) {
                itemsIndexed(actionLabels) { index, label ->
                    val onClick = DeviceActionHandler(index, context, cloudAuth, userId, deviceData, navController as NavHostController, specId, id, nick, model)
                    Column(Modifier.clickable(onClick = onClick).padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(painterResource(DeviceActions[index]), contentDescription = null, modifier = Modifier.size(30.dp))
                        Text(label, color = AppColors.TextPrimary, fontSize = 12.sp)
                    }
                }
            }
        }
    }
    // Rename dialog: confirm closes it first, then runs UpdateNicknameAction in viewModelScope, so
    // the request is not tied to this composable.
    if (model.isBusy.value) {
        // Because remember sits inside the if, closing forgets the edit and each opening starts
        // again from statusText.
        val name = remember { mutableStateOf(model.statusText.value) }
        AlertDialog(
            onDismissRequest = { model.isBusy.value = false },
            title = { Text("修改备注") },
            text = { TextField(name.value, { name.value = it }, placeholder = { Text("请输入备注名称") }) },
            confirmButton = { TextButton(onClick = { model.isBusy.value = false; model.viewModelScope.launch { UpdateNicknameAction(id, name.value, model)() } }) { Text("确定") } },
            dismissButton = { TextButton(onClick = { model.isBusy.value = false }) { Text("取消") } },
        )
    }
    // Screenshot progress ignores dismissal and has no buttons, so only clearing isPowerOn, as
    // ControlModelCallback does, closes it.
    if (model.isPowerOn.value) {
        AlertDialog(onDismissRequest = {}, text = { Text("截屏中") }, confirmButton = {})
    }
    // Reboot prompt: cancel and dismiss use flag code 0, while confirm does not close it itself;
    // it closes when onDone runs.
    if (model.isOnline.value) {
        AlertDialog(
            onDismissRequest = DeviceControlFlagSetter(model, 0),
            title = { Text("是否重启设备？") }, text = { Text("预计1分钟内完成") },
            confirmButton = { TextButton(onClick = { model.viewModelScope.launch { RebootDeviceCoroutine(model, onDone).run() } }) { Text("确定") } },
            dismissButton = { TextButton(onClick = DeviceControlFlagSetter(model, 0)) { Text("取消") } },
        )
    }
    // Factory-reset prompt, built like the reboot one with code 1 and ResetDeviceAction.
    if (model.isRebooting.value) {
        AlertDialog(
            onDismissRequest = DeviceControlFlagSetter(model, 1),
            title = { Text("是否恢复出厂设置？") }, text = { Text("恢复出厂后将清除该设备内的所有数据") },
            confirmButton = { TextButton(onClick = { model.viewModelScope.launch { ResetDeviceAction(model, onDone).resetDevice() } }) { Text("确定") } },
            dismissButton = { TextButton(onClick = DeviceControlFlagSetter(model, 1)) { Text("取消") } },
        )
    }
}
