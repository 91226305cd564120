/*
 * Screen for one authorization order, built wholly from AuthorizeManageViewModel flows: load state
 * and records feed the list, the ticked ids and the all-checked flag feed the checkboxes, and two
 * flags show the cancel and add-hours dialogs. Every tap goes to an action object built over the
 * model, so the model owns each state change and request while the composable only reads and
 * forwards. The type argument is compared with "2" to hide ticking and the action bar.
 */
package app.compose

import com.zenbero.app.TextInputClickAction
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.zenbero.app.feature.platform.authorize.view.AllCheckedAction
import com.zenbero.app.feature.platform.authorize.view.AuthorizeBackClickAction
import com.zenbero.app.feature.platform.authorize.view.CancelAuthorizeAction
import com.zenbero.app.feature.platform.authorize.view.CancelDialogAction
import com.zenbero.app.feature.platform.authorize.view.DurationAuthorizeAction
import com.zenbero.app.feature.platform.authorize.view.HideCancelDialogAction
import com.zenbero.app.feature.platform.authorize.view.HideDurationDialogAction
import com.zenbero.app.feature.platform.authorize.view.ShowDurationDialogAction
import com.zenbero.app.feature.platform.authorize.view.UpdateCheckStateAction
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import theme.AppColors
import uistate.DefaultDeviceState
import uistate.EmptyState

/**
 * Route `authorize/manage?type=&orderNo=&state=`: the phones of one authorization order; the
 * lender (type 1) ticks phones to add hours or cancel. Cancel's dialog follows `processing`, the
 * duration dialog `busy`, as the actions set them.
 */
@Composable
fun AuthorizeManageScreen(navController: NavController, model: AuthorizeManageViewModel = hiltViewModel()) {
    // Compared with the DefaultDeviceState and EmptyState objects; any other value shows the list.
    val loadState by model.loadStateFlow.collectAsState()
    val records by model.recordsFlow.collectAsState()
    // itemsFlow carries the ticked record ids and selectedFlow the all-checked flag.
    val selectedIds by model.itemsFlow.collectAsState()
    val allChecked by model.selectedFlow.collectAsState()
    val showCancelDialog by model.processingFlow.collectAsState()
    val showDurationDialog by model.busyFlow.collectAsState()
    // type is text: only exactly "2" gives the read-only view; any other value, empty included,
    // shows the lender's controls.
    val type by model.typeArg.collectAsState()
    val orderNo by model.orderNoArg.collectAsState()
    // Keyed on model, so every row shares one callback object across recompositions.
    val onCheck = remember(model) { UpdateCheckStateAction(model) }

    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().background(Color.White), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = remember(model) { AuthorizeBackClickAction(model) }) { Text("返回", color = AppColors.TextPrimary) }
            // orderNo is shown as it arrives, with no fallback when it is empty.
            Text("单号：$orderNo", color = AppColors.TextPrimary, fontSize = 16.sp)
        }
        Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            when (loadState) {
                // The loading text shows until the model moves past DefaultDeviceState.
                DefaultDeviceState -> Text("加载中…", color = AppColors.TextHint)
                EmptyState -> Text("暂无数据", color = AppColors.TextHint)
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    items(records) { record ->
                        Row(Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White).padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                            /**
                             * The checkbox passes only the record id, not the new checked value,
                             * so whether it is added or removed is decided in the model.
                             */
                            if (type != "2") Checkbox(checked = record.id in selectedIds, onCheckedChange = { onCheck(record.id) })
                            Column {
                                // A null deviceNick falls back to deviceId.
                                Text(record.deviceNick ?: record.deviceId, color = AppColors.TextPrimary)
                                Text("被授权用户：${record.phone}", color = AppColors.TextSecondary, fontSize = 12.sp)
                                Text("到期时间：${record.expireTime}", color = AppColors.TextSecondary, fontSize = 12.sp)
                            }
                        }
                    }
                }
            }
        }
        // Only the lender manages an order; the borrower's view (type 2) has no action bar.
        if (records.isNotEmpty() && type != "2") {
            Row(Modifier.fillMaxWidth().background(Color.White).padding(10.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A new AllCheckedAction is built on each tap and invoked at once.
                    Checkbox(checked = allChecked, onCheckedChange = { AllCheckedAction(model)() })
                    Text("全选", color = AppColors.TextPrimary)
                }
                Row {
                    // Both buttons only raise a flag through their action; the dialogs below
                    // follow busyFlow and processingFlow.
                    TextButton(onClick = remember(model) { ShowDurationDialogAction(model) }) { Text("增加时长", color = AppColors.Accent) }
                    TextButton(onClick = remember(model) { CancelDialogAction(model) }) { Text("取消授权", color = AppColors.Accent) }
                }
            }
        }
    }

    // The count is read when the dialog composes: with three ids ticked it asks "确定取消3台云手机的授权吗？".
    // These action objects are rebuilt on each recomposition.
    if (showCancelDialog) {
        AlertDialog(
            onDismissRequest = HideCancelDialogAction(model),
            text = { Text("确定取消${selectedIds.size}台云手机的授权吗？") },
            confirmButton = { TextButton(onClick = CancelAuthorizeAction(model)) { Text("确定") } },
            dismissButton = { TextButton(onClick = HideCancelDialogAction(model)) { Text("取消") } },
        )
    }
    // The text state is remembered inside the if, so closing the dialog drops it and each opening
    // starts empty.
    if (showDurationDialog) {
        val hoursState = remember { mutableStateOf("") }
        // hours delegates to hoursState, the same state handed to TextInputClickAction, so typed
        // text reaches the confirm action.
        var hours by hoursState
        // Confirm passes DurationAuthorizeAction, the typed text and code 4 to
        // TextInputClickAction; the text is not checked or parsed here.
        AlertDialog(
            onDismissRequest = HideDurationDialogAction(model),
            title = { Text("${selectedIds.size}台云手机增加授权时长") },
            text = { OutlinedTextField(value = hours, onValueChange = { hours = it }, singleLine = true, placeholder = { Text("请输入时长（小时）") }) },
            confirmButton = { TextButton(onClick = TextInputClickAction(DurationAuthorizeAction(model), hoursState, 4)) { Text("确定") } },
            dismissButton = { TextButton(onClick = HideDurationDialogAction(model)) { Text("取消") } },
        )
    }
}
