/*
 * Holds the older account pages: a shared back-and-title bar, the transfer history list, the
 * login-device hint page, the lend-or-transfer form and the authorization records pager. Each
 * model-backed screen takes an optional model and falls back to viewModel() when none is passed.
 * The form takes its phones from a preselected id or from the selectDevices result on its own
 * saved state, and keeps every field in the model. It submits in two steps: the main button calls
 * ChangeSubmitAction with true, and the 安全提醒 dialog calls it with false.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.zenbero.app.me.change.TransferHistoryModel
import theme.AppColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TextField
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.me.change.AgreementLinkAction
import com.zenbero.app.me.change.AuthorizationRecordAction
import com.zenbero.app.me.change.AuthorizationRecordModel
import com.zenbero.app.me.change.ChangeFieldCallback
import com.zenbero.app.me.change.ChangeSubmitAction
import com.zenbero.app.me.change.DevicesAuthorizeAction
import com.zenbero.app.me.change.DevicesAuthorizeOrTransferModel
import com.zenbero.app.me.change.EnsureDeviceSelectedJob
import kotlinx.coroutines.launch

/** The older pages' bar: back and a title. */
@Composable
internal fun OlderPageBar(navController: NavHostController, title: String) {
    Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { navController.popBackStack() }) { Text("返回", color = AppColors.TextPrimary) }
        Text(title, Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 17.sp)
    }
}

/** Route `TransferHistory`: the phones this account handed to others (device/transfer/list). */
@Composable
fun TransferHistoryScreen(navController: NavHostController, model: TransferHistoryModel? = null) {
    // A passed model is used as is. With null, the screen takes the one viewModel() returns for
    // the current owner.
    val m = model ?: viewModel<TransferHistoryModel>()
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        OlderPageBar(navController, "转移记录")
        // A null list is treated as empty.
        val records = m.transferRecords.value.orEmpty()
        // Loading is checked first, so existing records stay behind 加载中… while isLoading() is
        // true. Only after that does an empty list show 暂无数据.
        when {
            m.isLoading() -> Text("加载中…", Modifier.padding(15.dp), color = AppColors.TextHint)
            records.isEmpty() -> Text("暂无数据", Modifier.padding(15.dp), color = AppColors.TextHint)
            else -> LazyColumn(Modifier.fillMaxSize().padding(horizontal = 15.dp)) {
                items(records) { record ->
                    Column(Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White).padding(15.dp)) {
                        /**
                         * The %.0f pattern expects a floating-point value, so a number held as
                         * 1024.0 prints as 1024 without a decimal part.
                         */
                        Text("单号：" + String.format("%.0f", record["no"]), color = AppColors.TextPrimary)
                        Text(String.format("%.0f", record["number"]) + "台设备 → ${record["beUserPhone"]}", color = AppColors.TextSecondary, fontSize = 13.sp)
                        Text("转移时间：${record["createTime"]}", color = AppColors.TextSecondary, fontSize = 13.sp)
                    }
                }
            }
        }
    }
}

/** Route `LogDeviceManagement`: the login-device page; it has only its hint (no list call exists). */
@Composable
fun AuthorizationHomeScreen(navController: NavHostController) {
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        OlderPageBar(navController, "登录设备管理")
        Text(
            "登录设备管理：你可以删除列表的设备，删除后，在该设备登录时，则需要登录安全验证",
            Modifier.padding(15.dp), color = AppColors.TextHint, fontSize = 13.sp,
        )
    }
}

/**
 * Routes `DevicesAuthorize?nick=&id=` (lend; the phone [id] named [nick] preselected) and `DeviceTransfer`
 * ([isAnonymous]: transfer, phones picked on SelectDevices): receiver, security password, hours, agreement,
 * then the "安全提醒" confirmation submits through ChangeSubmitAction.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DevicesAuthorizeScreen(navController: NavHostController, isAnonymous: Boolean, nick: String, id: String,
                           model: DevicesAuthorizeOrTransferModel? = null) {
    // Same fallback as the history screen: the passed model, else viewModel().
    val m = model ?: viewModel<DevicesAuthorizeOrTransferModel>()
    val transfer = isAnonymous
    val context = LocalContext.current
    val entry = navController.currentBackStackEntry
    // Reads the selectDevices key from this screen's own entry as a StateFlow, remembered per
    // entry. With no current entry, picked stays a constant null state, so picked is null until a
    // list is written under that key.
    val picked by remember(entry) { entry?.savedStateHandle?.getStateFlow<List<Map<*, *>>?>("selectDevices", null) }
        ?.collectAsState() ?: remember { mutableStateOf(null) }
    // Runs on first composition and again each time picked changes. The mode is written first.
    // Picked phones then replace the device ids, so ids 7 and 9 give ["7", "9"]. With nothing
    // picked, the route's id becomes a one-item list, and if that id is empty too, devices is left
    // as it was.
    LaunchedEffect(picked) {
        m.isTransfer = transfer
        picked?.let { list -> m.devices = list.map { it["id"].toString() } } ?: run { if (id.isNotEmpty()) m.devices = listOf(id) }
    }
    val quantity by m.quantity.collectAsState()
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        d_2.d(navController, if (transfer) "设备转移" else "云手机授权") {
            // Built once per navController with the arguments (transfer, navController). The
            // agreement link below uses another argument list, (context, transfer), and is built
            // anew on every recomposition.
            Row(Modifier.clickable(onClick = remember(navController) { AgreementLinkAction(transfer, navController) } as () -> Unit)
                .padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
                d_2.l(R.mipmap.authorize_history, Modifier.padding(end = 5.dp))
                Text("记录", color = AppColors.Accent, fontSize = 14.sp)
            }
        }
        Column(Modifier.weight(1f).padding(15.dp).verticalScroll(rememberScrollState())) {
            Row(Modifier.fillMaxWidth().background(Color.White).clickable { navController.navigate("SelectDevices?pageType={pageType}") }.padding(16.dp)) { // the route as RouteNavigationAction 16 writes it
                Text("选择云手机", Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 14.sp)
                // Picked phones are listed by nick, or by id when a map has no nick, and joined
                // with commas, so {id=7, nick=A} and {id=9} read A,9. Before any pick the route's
                // nick shows, or 请选择云手机 when that is empty.
                Text(picked?.joinToString(",") { (it["nick"] ?: it["id"]).toString() } ?: nick.ifEmpty { "请选择云手机" },
                    color = AppColors.TextSecondary, fontSize = 14.sp)
            }
            Text(if (transfer) "指定接收方账号" else "指定被授权账号", Modifier.padding(top = 20.dp, bottom = 12.dp), fontSize = 16.sp)
            // The receiver's number lives in m.deviceName and is edited through
            // ChangeFieldCallback with 0. The password below uses 1 with m.remark, and the hours
            // field uses 2.
            TextField(m.deviceName.value, ChangeFieldCallback(m, 0), Modifier.fillMaxWidth(), placeholder = { Text("手机号") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
            Row(Modifier.padding(top = 10.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("请输入安全密码", Modifier.weight(1f), fontSize = 16.sp)
                Text("忘记安全密码", Modifier.clickable { navController.navigate("SafeCodeEdit") }.padding(vertical = 10.dp),
                    color = AppColors.TextHint, fontSize = 14.sp)
            }
            TextField(m.remark.value, ChangeFieldCallback(m, 1), Modifier.fillMaxWidth(), placeholder = { Text("请输入安全密码") },
                visualTransformation = PasswordVisualTransformation())
            // Only lending shows the duration row. Its minus and plus run DevicesAuthorizeAction
            // with 1 and 2, and the field shows the model's quantity flow.
            if (!transfer) {
                Row(Modifier.padding(top = 15.dp).fillMaxWidth().background(Color.White).padding(horizontal = 10.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Text("授权时长：", color = AppColors.TextPrimary, fontSize = 15.sp)
                    Text("单位: 小时", Modifier.weight(1f), color = AppColors.TextHint, fontSize = 12.sp)
                    TextButton(onClick = DevicesAuthorizeAction(m, 1) as () -> Unit) { Text("-") }
                    TextField(quantity.toString(), ChangeFieldCallback(m, 2), Modifier.width(80.dp),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)
                    TextButton(onClick = DevicesAuthorizeAction(m, 2) as () -> Unit) { Text("+") }
                }
            }
            Text(if (transfer) "转移说明:" else "温馨提示:", Modifier.padding(top = 20.dp), color = AppColors.TextSecondary, fontSize = 12.sp)
            Text(
                if (transfer) "1、在进行设备转移操作时，设备剩余时间需要大于 24小时\n2、每台设备24小时内只能进行1次转移操作\n3、由于设备转移操作不可逆，在转移前请确认账号信息准确\n\n注意：设备转移是转移你的设备到你其他的账号，而不是转移设备的时间，请合理且合法利用设备转移功能!"
                else "1、请合法使用云手机授权功能，否则将对“授权人账号”和“被授权人账号”都进行永久封号处理。\n2、请合理使用云手机功能，切勿将云手机授权给自己所属账号以外的他人账号，避免造成云手机数据丢失、账号被盗用等信息安全风险，\n3、被授权的账号将获取该台设备的操作、控制和观看权限",
                color = AppColors.TextSecondary, fontSize = 12.sp,
            )
        }
        Row(Modifier.fillMaxWidth().background(Color.White), verticalAlignment = Alignment.CenterVertically) {
            // The agreement mark follows m.isProcessing, and a tap anywhere on the row runs
            // DevicesAuthorizeAction with 3.
            Row(Modifier.clickable(onClick = DevicesAuthorizeAction(m, 3) as () -> Unit).padding(15.dp, 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(if (m.isProcessing.value) R.mipmap.checked else R.mipmap.unchecked), null, Modifier.padding(end = 5.dp))
                Text("我已阅读并同意", color = AppColors.TextSecondary)
            }
            Text(if (transfer) "《星河转移协议》" else "《星河授权协议》",
                Modifier.clickable(onClick = AgreementLinkAction(context, transfer) as () -> Unit), color = AppColors.Accent)
        }
        // The main button runs ChangeSubmitAction with true. The call with false comes only from
        // the dialog's confirm button.
        Button(
            onClick = ChangeSubmitAction(m, true, navController), modifier = Modifier.fillMaxWidth().background(Color.White).padding(15.dp, 10.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
        ) { Text(if (transfer) "确认转移" else "确认授权") }
    }
    // Drawn over the page while isSubmitEnabled is true. Dismissing or cancelling runs
    // DevicesAuthorizeAction with 0. Confirming runs that same action first and then
    // ChangeSubmitAction with false. The question names the receiver from m.deviceName.
    if (m.isSubmitEnabled.value) {
        AlertDialog(
            onDismissRequest = DevicesAuthorizeAction(m, 0) as () -> Unit,
            title = { Text("安全提醒") },
            text = { Text("确定${if (transfer) "转移" else "授权"}给 ${m.deviceName.value} 吗？") },
            confirmButton = { TextButton(onClick = { DevicesAuthorizeAction(m, 0).invoke(); ChangeSubmitAction(m, false, navController).invoke() }) { Text("确定") } },
            dismissButton = { TextButton(onClick = DevicesAuthorizeAction(m, 0) as () -> Unit) { Text("取消") } },
        )
    }
}

/**
 * Route `AuthorizationRecord`: the older records page; tabs 授权中 / 已归还 (device/authorization/list), the
 * swap icon flips between phones this account lent (授权记录) and phones lent to it (被授权记录).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthorizationRecordScreen(navController: NavHostController, model: AuthorizationRecordModel? = null) {
    val m = model ?: viewModel<AuthorizationRecordModel>()
    // The page count is read from statusLabels, giving one page per tab label.
    val pagerState = rememberPagerState(pageCount = { m.statusLabels.size })
    val scope = rememberCoroutineScope()
    // Restarts on every page change, so a job still running for the page just left is cancelled.
    // The new page's job then runs in the effect's scope with the pager state.
    LaunchedEffect(pagerState.currentPage) { EnsureDeviceSelectedJob(m, pagerState).invoke(this) }
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // isVisible picks which side the records show. True titles the page 授权记录 and labels
            // the other party 被授权用户, and false swaps both.
            Box(Modifier.weight(1f)) { OlderPageBar(navController, if (m.isVisible.value) "授权记录" else "被授权记录") }
            // The swap icon runs AuthorizationRecordAction with 1. Pull to refresh below runs the
            // same action with 0.
            Image(painterResource(R.mipmap.authorization_exchange), "切换",
                Modifier.background(Color.White).clickable(onClick = AuthorizationRecordAction(m, pagerState, 1) as () -> Unit).padding(15.dp, 10.dp))
        }
        TabRow(selectedTabIndex = pagerState.currentPage, containerColor = Color.White) {
            // A tab tap only animates the pager. The resulting page change then restarts the
            // effect above.
            m.statusLabels.forEachIndexed { index, label ->
                Tab(pagerState.currentPage == index, { scope.launch { pagerState.animateScrollToPage(index) } }, text = { Text(label) })
            }
        }
        // The refresh indicator is bound to m.isSubmitting, so it shows whenever the model sets
        // that flag, not only after a pull.
        PullToRefreshBox(m.isSubmitting.value, AuthorizationRecordAction(m, pagerState, 0) as () -> Unit, Modifier.fillMaxSize()) {
            HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
                val records = m.records[page] as? List<*>
                when {
                    records == null -> Text("加载中…", Modifier.padding(15.dp), color = AppColors.TextHint)
                    records.isEmpty() -> Text("暂无数据", Modifier.padding(15.dp), color = AppColors.TextHint)
                    else -> LazyColumn(Modifier.fillMaxSize().padding(horizontal = 15.dp)) {
                        items(records) { record ->
                            val d = record as Map<*, *>
                            Column(Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White).padding(10.dp)) {
                                Row {
                                    // Number and count use %.0f like the history page and expect
                                    // floating-point values, so a count of 3.0 shows as 3台设备.
                                    Text("单号：" + String.format("%.0f", d["no"]), Modifier.weight(1f), color = AppColors.TextSecondary, fontSize = 14.sp)
                                    Text(String.format("%.0f", d["count"]) + "台设备", color = Color.Blue, fontSize = 14.sp)
                                }
                                Row(Modifier.padding(top = 10.dp)) {
                                    Text(if (m.isVisible.value) "被授权用户" else "授权用户", Modifier.weight(1f), color = AppColors.TextSecondary, fontSize = 14.sp)
                                    // A phone that is missing or is not a String shows as empty.
                                    Text(d["phone"] as? String ?: "", fontSize = 14.sp)
                                }
                                Row(Modifier.padding(top = 10.dp)) {
                                    Text("授权开始时间", Modifier.weight(1f), color = AppColors.TextSecondary, fontSize = 14.sp)
                                    Text(d["authTime"]?.toString() ?: "", fontSize = 14.sp)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
