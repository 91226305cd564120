/*
 * Builds the replace-phone form from the model's flows: three tappable rows show the chosen phone,
 * VIP type and reason, and a button opens a confirm dialog. Results from other screens arrive on
 * the current back stack entry's saved state, and two effects keyed on that entry pass them to the
 * model. Two AlertDialogs, one for the reason list and one for the final confirmation, show while
 * their collected flags are true. Each dialog button reports through ReplacementViewModelAction
 * with a numeric kind.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.zenbero.app.feature.platform.replace.view.BackClickReference
import com.zenbero.app.feature.platform.replace.view.BackStackEntryLaunch
import com.zenbero.app.feature.platform.replace.view.ConfirmButtonContent
import com.zenbero.app.feature.platform.replace.view.DeviceComboReference
import com.zenbero.app.feature.platform.replace.view.ReasonDialogReference
import com.zenbero.app.feature.platform.replace.view.ReplacementViewModelAction
import com.zenbero.app.feature.platform.replace.view.RetryDialogReference
import com.zenbero.app.feature.platform.replace.view.SelectDevicePageReference
import com.zenbero.app.feature.platform.replace.view.SelectIndexReference
import com.zenbero.app.feature.platform.replace.view.SystemResultApplier
import com.zenbero.app.feature.platform.replace.view.VipTypeItemContent
import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel
import login.LoginProviderType
import theme.AppColors

/**
 * The top padding comes before background and clickable, so the 10 dp gap above each row shows the
 * page colour and takes no taps. The inner 15 dp padding comes after them, so it lies inside both
 * the white area and the tap area.
 */
@Composable
private fun ReplacementRow(label: String, value: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White).clickable(onClick = onClick).padding(15.dp)) {
        Text(label, color = AppColors.TextPrimary)
        Spacer(Modifier.weight(1f))
        Text(value, color = AppColors.TextSecondary)
    }
}

/**
 * Route `replace?id=&name=&specId=`: replace a phone by a new one of the chosen VIP type, giving a
 * reason (phone, VIP type from ChooseSytem, reason dialog, confirm overlay).
 */
@Composable
fun ReplacementScreen(navController: NavController, model: ReplacementViewModel = hiltViewModel()) {
    // Each value recomposes the screen when its flow emits. reasonDialog and overlay act as the
    // two dialogs' visibility flags, and reasonIndex keys the reason rows below.
    val deviceName by model.selectedDeviceName.collectAsState()
    val vipName by model.vipTypeNameString.collectAsState()
    val reason by model.changeReasonString.collectAsState()
    val reasonDialog by model.confirmVisibleString.collectAsState()
    val reasonIndex by model.retryCount.collectAsState()
    val overlay by model.overlayVisible.collectAsState()
    // This entry keys both effects below, so when it changes they are cancelled and restarted
    // against the new entry's saved state.
    val entry = navController.currentBackStackEntry
    // The device picker's "data" and ChooseSytem's "selectSystem" come back on this entry's saved state.
    LaunchedEffect(model, entry) { BackStackEntryLaunch(model, entry) }
    // Remembered per entry, so the StateFlow is looked up once and not on every recomposition.
    // With no entry, or before anything is stored under the key, the value is null.
    val selectSystem = remember(entry) { entry?.savedStateHandle?.getStateFlow<Map<String, Any?>?>("selectSystem", null) }
        ?.collectAsState()
    // Keyed on the value, so the applier runs once at start, possibly with null, and again each
    // time a different map is stored. It receives the State holder, not the value.
    LaunchedEffect(selectSystem?.value) { SystemResultApplier(selectSystem, model) }
    val showOverlay = remember(model) { RetryDialogReference(model) }

    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = remember(model) { BackClickReference(model) }) { Text("返回", color = AppColors.TextPrimary) }
            Text("更换云手机", Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 17.sp)
        }
        ReplacementRow("更换设备", deviceName, remember(model) { SelectDevicePageReference(model) })
        ReplacementRow("VIP类型", vipName, remember(model) { DeviceComboReference(model) })
        ReplacementRow("更换原因", reason, remember(model) { ReasonDialogReference(model) })
        // This button does not run ReplacementViewModelAction itself; it only calls
        // showOverlay(true). The overlay dialog below carries kinds 2 and 3.
        Button(
            onClick = { showOverlay(true) }, modifier = Modifier.fillMaxWidth().padding(15.dp, 30.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
        ) { Text("确定更换") }
    }

    // Cancel and taps outside both send kind 0, and confirm sends kind 1, so every way of leaving
    // the dialog except confirm takes the same path.
    if (reasonDialog) {
        // Rebuilt, together with its SelectIndexReference, only when reasonIndex changes.
        val items = remember(reasonIndex) { VipTypeItemContent(reasonIndex, SelectIndexReference(model)) }
        AlertDialog(
            onDismissRequest = { ReplacementViewModelAction(model, 0).invoke() },
            title = { Text("选择更换原因") },
            text = {
                LazyColumn {
                    // The row count is LoginProviderType.entries.size, and each row is drawn by
                    // invoking items with its index.
                    items(LoginProviderType.entries.size) { index -> with(items) { invoke(index) } }
                }
            },
            confirmButton = { TextButton(onClick = { ReplacementViewModelAction(model, 1).invoke() }) { with(ConfirmButtonContent) { invoke() } } },
            dismissButton = { TextButton(onClick = { ReplacementViewModelAction(model, 0).invoke() }) { Text("取消") } },
        )
    }
    // The final confirmation names deviceName. Confirm sends kind 2, while cancel and taps outside
    // both send kind 3.
    if (overlay) {
        AlertDialog(
            onDismissRequest = { ReplacementViewModelAction(model, 3).invoke() },
            title = { Text("确认更换") },
            text = { Text("确定更换$deviceName？") },
            confirmButton = { TextButton(onClick = { ReplacementViewModelAction(model, 2).invoke() }) { Text("确定") } },
            dismissButton = { TextButton(onClick = { ReplacementViewModelAction(model, 3).invoke() }) { Text("取消") } },
        )
    }
}
