/*
 * Two older-style Compose pages whose state lives in their models' state holders. AuthCardScreen
 * drives device replacement: it watches results that other screens leave in this entry's
 * SavedStateHandle, copies them into ReplacementDeviceModel, and sends its confirm and dialog taps
 * to ReplacementDeviceAction objects chosen by an int code. AuthCard shows one device group:
 * GroupDetailInitCoroutine loads it, and the 管理 menu offers rename, through showDialog and a text
 * dialog, or delete. Both group requests go straight through apiRequest in the model's
 * viewModelScope, and only their successes are handled here.
 */
package app.compose

import com.zenbero.app.TextInputClickAction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.zenbero.app.me.change.ReplacementDeviceAction
import com.zenbero.app.me.change.ReplacementDeviceAction2
import com.zenbero.app.me.change.ReplacementDeviceModel
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.TextField
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.home.group.GroupDetailInitCoroutine
import com.zenbero.app.home.group.GroupDetailModel
import com.zenbero.app.home.group.apiRequest
import kotlinx.coroutines.launch
import theme.AppColors

/** App screens the shrinker merged under this name (route `DeviceReplacement` is [AuthCardScreen]). */
object AuthCardComposables {
    /**
     * Route `DeviceReplacement`: the older replace page (phones, package type from ChooseSytem,
     * reason, confirm). ChooseSytem hands its choice back as "selectSystem" on this entry.
     */
    @Composable
    fun AuthCardScreen(navController: NavHostController, model: ReplacementDeviceModel? = null) {
        // A passed model wins; otherwise viewModel() returns the instance held by the current
        // owner, so it outlives recomposition.
        val m = model ?: viewModel<ReplacementDeviceModel>()
        // The entry is read on each composition; the remember(entry) blocks below rebuild their
        // flows only when it changes.
        val entry = navController.currentBackStackEntry
        // getStateFlow defaults to null, so nothing is applied until "selectSystem" is written.
        // The stored map is taken as Map<Any, Any> with no check of its key or value types.
        val chosen = remember(entry) { entry?.savedStateHandle?.getStateFlow<Map<Any, Any>?>("selectSystem", null) }?.collectAsState()
        // Keyed on the map itself, so it reruns only when a new choice arrives. The whole map
        // becomes selectedDevices; systemName takes its "vipName" and keeps the old name when that
        // key is missing.
        LaunchedEffect(chosen?.value) {
            chosen?.value?.let { m.selectedDevices = it; m.systemName.value = it["vipName"]?.toString() ?: m.systemName.value }
        }
        // SelectDevices (pageType=replace, one package kind) hands back the picked phones as "selectDevices".
        val picked = remember(entry) { entry?.savedStateHandle?.getStateFlow<List<Map<*, *>>?>("selectDevices", null) }?.collectAsState()
        // An empty or null list is skipped, so coming back with nothing picked keeps the previous
        // selection.
        LaunchedEffect(picked?.value) {
            picked?.value?.takeIf { it.isNotEmpty() }?.let { list ->
                m.deviceList = list.map { it["id"].toString() }
                // Only the first phone's specId is kept as reason.
                m.reason = list.first()["specId"].toString()
                // Example: [{id=7, specId=A, nick=x}, {id=9, specId=A}] gives deviceList ["7",
                // "9"], reason "A" and the label "x,9", since a missing nick falls back to the id.
                m.statusText.value = list.joinToString(",") { (it["nick"] ?: it["id"]).toString() }
            }
        }
        // The Divider colour shows through the 10.dp top gaps between the white rows.
        Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
            OlderPageBar(navController, "更换云手机")
            // Opens the phone picker with pageType=replace; its result comes back through
            // "selectDevices" above.
            Row(Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White).clickable { navController.navigate("SelectDevices?pageType=replace") }.padding(15.dp)) {
                Text("更换设备", color = AppColors.TextPrimary)
                Spacer(Modifier.weight(1f))
                Text(m.statusText.value, color = AppColors.TextSecondary)
            }
            // The action is remembered per model, so it keeps the navController it was built with
            // until the model changes; code 0 picks its behaviour.
            Row(Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White)
                .clickable(onClick = remember(m) { ReplacementDeviceAction2(m, navController, 0) }).padding(15.dp)) {
                Text("套餐类型", color = AppColors.TextPrimary)
                Spacer(Modifier.weight(1f))
                Text(m.systemName.value, color = AppColors.TextSecondary)
            }
            Text("更换原因", Modifier.padding(15.dp, 10.dp), color = AppColors.TextSecondary)
            // The row and its radio button both store the tapped index in selectedIndex; the radio
            // reads it back through selectedIndexValue().
            m.issueOptions.forEachIndexed { index, option ->
                Row(Modifier.fillMaxWidth().background(Color.White).clickable { m.selectedIndex.value = index },
                    verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = m.selectedIndexValue() == index, onClick = { m.selectedIndex.value = index })
                    Text(option, color = AppColors.TextPrimary)
                }
            }
            // A new ReplacementDeviceAction with code 2 is built on each click.
            Button(
                onClick = { ReplacementDeviceAction(m, 2).invoke() }, modifier = Modifier.fillMaxWidth().padding(15.dp, 30.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
            ) { Text("确定更换") }
        }
        // The confirm dialog follows isSubmitting. Dismissing it or tapping 取消 runs code 4, and 确定
        // runs ReplacementDeviceAction2 with code 1.
        if (m.isSubmitting.value) {
            AlertDialog(
                onDismissRequest = { ReplacementDeviceAction(m, 4).invoke() },
                text = { Text("确定更换所选云手机吗？") },
                confirmButton = { TextButton(onClick = remember(m) { ReplacementDeviceAction2(m, navController, 1) }) { Text("确定") } },
                dismissButton = { TextButton(onClick = { ReplacementDeviceAction(m, 4).invoke() }) { Text("取消") } },
            )
        }
    }

    /**
     * Route `GroupDetail?id&nick&deviceCount`: the older group page, its devices and the group
     * menu (分组改名 / 删除分组 / 取消).
     */
    @JvmStatic
    @Composable
    fun AuthCard(navController: NavHostController, id: String, nick: String, deviceCount: String, model: GroupDetailModel?) {
        // Same fallback as above: a passed model, or the one held by the current owner.
        val m = model ?: viewModel<GroupDetailModel>()
        // menuOpen is held in the composition only and resets when the page leaves it.
        val menuOpen = remember { mutableStateOf(false) }
        // Reruns only when the model or the group id changes; a different nick alone does not
        // restart it.
        LaunchedEffect(m, id) { GroupDetailInitCoroutine(m, nick, id) }
        Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title reads nameInput, so text typed in the rename dialog shows in the bar
                // at once, saved or not. deviceCount comes from the route and never changes on
                // this page.
                Column(Modifier.weight(1f)) { OlderPageBar(navController, "${m.nameInput.value}($deviceCount)") }
                TextButton(onClick = { menuOpen.value = true }) { Text("管理", color = AppColors.TextPrimary) }
            }
            LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp)) {
                // Each member is a map; a missing nick or expireTime shows as empty text.
                items(m.members.value) { device ->
                    Row(Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White).padding(15.dp)) {
                        Text(device["nick"]?.toString() ?: "", color = AppColors.TextPrimary)
                        Spacer(Modifier.weight(1f))
                        Text(device["expireTime"]?.toString() ?: "", color = AppColors.TextSecondary)
                    }
                }
            }
        }
        if (menuOpen.value) {
            AlertDialog(
                onDismissRequest = { menuOpen.value = false },
                text = {
                    Column {
                        // An item's meaning is its index: 0 opens the rename dialog, 1 deletes the
                        // group, and any later item, such as 取消, only closes the menu.
                        m.menuTexts.forEachIndexed { index, text ->
                            Text(text, Modifier.fillMaxWidth().clickable {
                                menuOpen.value = false
                                when (index) {
                                    0 -> m.showDialog.value = true
                                    // The delete runs in viewModelScope, so leaving the page does
                                    // not cancel it. On success it shows "删除成功" through d_2.b0 and
                                    // pops this page; a failure shows nothing.
                                    1 -> m.viewModelScope.launch {
                                        apiRequest(HttpMethod.GET, ApiEnvConfig.getBaseUrl(), "device/group/delete/$id", emptyMap<String, Any>())
                                            .onSuccess { com.bumptech.glide.d_2.b0("删除成功"); navController.popBackStack() }
                                    }
                                }
                            }.padding(12.dp), color = AppColors.TextPrimary)
                        }
                    }
                },
                confirmButton = {},
            )
        }
        // The rename dialog edits nameInput directly, so cancelling keeps the typed text in the
        // model and in the title.
        if (m.showDialog.value) {
            AlertDialog(
                onDismissRequest = { m.showDialog.value = false },
                title = { Text("分组改名") },
                text = { TextField(m.nameInput.value, { m.nameInput.value = it }) },
                confirmButton = {
                    TextButton(onClick = TextInputClickAction({ nick ->
                        m.showDialog.value = false
                        // The dialog closes before the request is sent; "修改成功" appears only on
                        // success, and a failure leaves the typed name showing.
                        m.viewModelScope.launch {
                            apiRequest(HttpMethod.POST, ApiEnvConfig.getBaseUrl(), "device/group/edit/$id", mapOf("nick" to nick))
                                .onSuccess { com.bumptech.glide.d_2.b0("修改成功") }
                        }
                    }, m.nameInput, 5)) { Text("确定") }
                },
                dismissButton = { TextButton(onClick = { m.showDialog.value = false }) { Text("取消") } },
            )
        }
    }
}
