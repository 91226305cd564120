/*
 * Builds three activation-code pages: redeeming codes for new phones, renewing chosen phones with
 * codes, and the paged record of redeemed codes. The pages share one top bar and one code field.
 * Each screen collects its view model's state flows and sends user actions back through small
 * callback objects remembered per model, such as InvitationAddClick or InvitationRecordLoadMore.
 * Beyond scroll and list position, the composables therefore hold no state of their own.
 * Navigation goes through the view models, and the renew page also reads the current back-stack
 * entry from the NavController to receive the device picker's answer.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.zenbero.app.feature.platform.invite.view.InvitationAddClick
import com.zenbero.app.feature.platform.invite.view.InvitationAddSystemSelect
import com.zenbero.app.feature.platform.invite.view.InvitationAddValueChange
import com.zenbero.app.feature.platform.invite.view.InvitationRecordBack
import com.zenbero.app.feature.platform.invite.view.InvitationRecordLoadMore
import com.zenbero.app.feature.platform.invite.view.InvitationRecordRefresh
import com.zenbero.app.feature.platform.invite.view.InvitationRecordRetry
import com.zenbero.app.feature.platform.invite.view.InvitationRecordShouldLoadMore
import com.zenbero.app.feature.platform.invite.view.InvitationRenewEffect
import com.zenbero.app.feature.platform.invite.view.InvitationRenewSelectDevice
import com.zenbero.app.feature.platform.invite.view.InvitationRenewSubmit
import com.zenbero.app.feature.platform.invite.view.InvitationRenewValueChange
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddViewModel
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRecordViewModel
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel
import theme.AppColors
import uistate.DefaultDeviceState
import uistate.DeviceStatus
import uistate.EmptyState
import uistate.LoadError

/** Hint under the code fields (ActivationCodeHintContent's text). */
private const val ACTIVATION_HINT = "支持批量激活，每行一个激活码。例：\nABCDEF123456\nABCDEF123456"

/**
 * A row with a back text button, a title that takes the remaining width through weight, and an
 * action button that is left out entirely when action is null; onAction defaults to doing nothing.
 */
@Composable
private fun InvitationTopBar(title: String, onBack: () -> Unit, action: String? = null, onAction: () -> Unit = {}) {
    Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack) { Text("返回", color = AppColors.TextPrimary) }
        Text(title, Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 17.sp)
        if (action != null) TextButton(onClick = onAction) { Text(action, color = AppColors.TextSecondary) }
    }
}

/** The multi-line code field with its hint and the "立即激活" button (ActivationCodeContent's lower half). */
@Composable
private fun ActivationCodeField(codes: String, onValueChange: (String) -> Unit, enabled: Boolean, onSubmit: () -> Unit) {
    // minLines 8 and a 160 dp minimum height keep the box tall even when it is empty, so the
    // multi-line hint fits; the field accepts any text, and the onValueChange callback decides
    // what is kept.
    OutlinedTextField(
        value = codes, onValueChange = onValueChange, minLines = 8,
        placeholder = { Text(ACTIVATION_HINT, color = AppColors.TextHint) },
        modifier = Modifier.fillMaxWidth().heightIn(min = 160.dp).padding(horizontal = 15.dp),
    )
    Text("(最多输入200个激活码)", Modifier.padding(15.dp, 10.dp), color = AppColors.TextHint, fontSize = 15.sp)
    // enabled comes from the caller, so each screen decides for itself when submitting is allowed.
    Button(
        onClick = onSubmit, enabled = enabled, modifier = Modifier.fillMaxWidth().padding(15.dp, 20.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
    ) { Text("立即激活") }
}

/**
 * Route `invite/add`: redeem activation codes for new phones on the chosen system
 * (d_2.m's root with d_2.n's body: codes, system list, submit).
 */
@Composable
fun InvitationAddScreen(navController: NavController, model: InvitationAddViewModel = hiltViewModel()) {
    val code by model.code.collectAsState()
    val submitting by model.submitting.collectAsState()
    val systems by model.invitees.collectAsState()
    // selectedCount is used as the index of the chosen system and is compared with each row's
    // index below.
    val selected by model.selectedCount.collectAsState()
    val onSelect = remember(model) { InvitationAddSystemSelect(model) }
    // The whole page scrolls as one column, because the system rows are drawn with forEachIndexed
    // rather than a lazy list, so every system row is composed at once.
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding().verticalScroll(rememberScrollState())) {
        // The 激活记录 action opens the record route through the model's navigateTo, not through
        // navController.
        InvitationTopBar("激活码", onBack = { model.navigateBack() }, "激活记录") { model.navigateTo("invite/record") }
        Text("选择系统", Modifier.padding(15.dp, 10.dp), color = AppColors.TextSecondary, fontSize = 15.sp)
        // Both the whole row and its radio button call onSelect with the same index, so tapping
        // either one selects that system.
        systems.forEachIndexed { index, system ->
            Row(
                Modifier.fillMaxWidth().background(Color.White).clickable { onSelect(index) }.padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = index == selected, onClick = { onSelect(index) })
                Text(system.roomName, color = AppColors.TextPrimary)
            }
        }
        Text("激活码", Modifier.padding(15.dp, 10.dp), color = AppColors.TextSecondary, fontSize = 15.sp)
        // The submit button is disabled while submitting is true.
        ActivationCodeField(
            code, remember(model) { InvitationAddValueChange(model) },
            enabled = !submitting, onSubmit = remember(model) { InvitationAddClick(model) },
        )
    }
}

/** Route `invite/renew`: add time to the picked phones with activation codes (ActivationCodeContent as source). */
@Composable
fun InvitationRenewScreen(navController: NavController, model: InvitationRenewViewModel = hiltViewModel()) {
    val input by model.input.collectAsState()
    val summary by model.summary.collectAsState()
    val canSubmit by model.canSubmit.collectAsState()
    val renewing by model.renewing.collectAsState()
    // currentBackStackEntry is read during composition; when it changes, the effect below restarts
    // with the new entry.
    val entry = navController.currentBackStackEntry
    // The device picker's answer ("data") comes back on this entry's saved state.
    LaunchedEffect(model, entry) { InvitationRenewEffect(model, entry)(this) }
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding().verticalScroll(rememberScrollState())) {
        InvitationTopBar("激活码续期", onBack = { model.navigateBack() })
        Text("续云手机时长", Modifier.padding(15.dp, 20.dp, 15.dp, 10.dp), color = AppColors.TextHint, fontSize = 15.sp)
        // The box shows the model's summary text, and tapping it goes through
        // InvitationRenewSelectDevice; the picker's answer comes back through the effect above and
        // can change summary.
        Box(
            Modifier.fillMaxWidth().padding(horizontal = 15.dp).background(Color.White)
                .clickable(onClick = remember(model) { InvitationRenewSelectDevice(model) }).padding(15.dp),
        ) { Text(summary, color = AppColors.TextPrimary) }
        Text("激活码", Modifier.padding(15.dp, 10.dp), color = AppColors.TextSecondary, fontSize = 15.sp)
        // The button is enabled only when canSubmit is true and renewing is false.
        ActivationCodeField(
            input, remember(model) { InvitationRenewValueChange(model) },
            enabled = canSubmit && !renewing, onSubmit = remember(model) { InvitationRenewSubmit(model) },
        )
    }
}

/** Route `invite/record`: the codes this account redeemed, paged (refresh, retry, load more near the end). */
@Composable
fun InvitationRecordScreen(navController: NavController, model: InvitationRecordViewModel = hiltViewModel()) {
    val loadState by model.loadStateFlow.collectAsState()
    val records by model.itemsFlow.collectAsState()
    val footer by model.footerStateFlow.collectAsState()
    val listState = rememberLazyListState()
    val shouldLoadMore = remember(model) { InvitationRecordShouldLoadMore(model) }
    val loadMore = remember(model) { InvitationRecordLoadMore(model) }
    // snapshotFlow turns layout info into a flow of (last visible index, total count) pairs and
    // emits only when the pair changes as the list scrolls. shouldLoadMore decides from that pair,
    // for example (19, 21). While the list is not on screen the state reports no items, so the
    // pair stays at (-1, 0).
    LaunchedEffect(listState, model) {
        snapshotFlow { listState.layoutInfo.let { (it.visibleItemsInfo.lastOrNull()?.index ?: -1) to it.totalItemsCount } }
            .collect { (last, count) -> if (shouldLoadMore(last, count)) loadMore() }
    }
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        // Back and 刷新 both go through remembered callback objects rather than new lambdas on each
        // recomposition.
        InvitationTopBar("激活记录", onBack = remember(model) { InvitationRecordBack(model) }, "刷新", remember(model) { InvitationRecordRefresh(model) })
        Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            // DefaultDeviceState shows the first-load text, EmptyState and LoadError each replace
            // the list, and any other state shows the list followed by the footer.
            when (loadState) {
                DefaultDeviceState -> Text("加载中…", color = AppColors.TextHint)
                EmptyState -> Text("暂无数据", color = AppColors.TextHint)
                LoadError -> TextButton(onClick = remember(model) { InvitationRecordRetry(model) }) { Text("加载失败，点击重试") }
                else -> LazyColumn(Modifier.fillMaxSize(), listState) {
                    itemsIndexed(records) { _, record ->
                        Column(Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White).padding(15.dp)) {
                            Text("激活码：${record.code}", color = AppColors.TextPrimary)
                            Text("云手机：${record.cloudDev}", color = AppColors.TextSecondary, fontSize = 13.sp)
                            Text("使用时间：${record.redeemTime}", color = AppColors.TextSecondary, fontSize = 13.sp)
                        }
                    }
                    // The footer is one extra item after the records, so totalItemsCount is the
                    // number of records plus one: with 20 records, the footer's index is 20.
                    item {
                        Text(
                            when (footer) {
                                DeviceStatus.LOADING -> "加载中…"
                                DeviceStatus.NO_MORE -> "没有更多了"
                                DeviceStatus.FAILED -> "加载失败"
                                DeviceStatus.IDLE -> ""
                            },
                            Modifier.fillMaxWidth().padding(10.dp), color = AppColors.TextHint, fontSize = 12.sp,
                        )
                    }
                }
            }
        }
    }
}
