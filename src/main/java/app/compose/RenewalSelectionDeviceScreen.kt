/*
 * Lets the user choose which phones to renew: each tab is a spec group from specList, each page
 * shows that group's version chips and the user's phones for the chosen spec, and phones are
 * ticked by tapping a row. Per-page state sits in maps on the model keyed by page index:
 * pendingDevices holds the chosen version index, deviceSpecs the spec id, skuSpecs the phones for
 * each spec id, and selectedDevices the ticked row positions. RenewalSpecLoader runs again
 * whenever the page or its version choice changes. The button turns the ticked positions into ids
 * and nicknames for the next route.
 */
package app.compose

import android.net.Uri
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.bumptech.glide.d_2
import com.zenbero.app.core.utils.ExpireTimeUtils
import com.zenbero.app.feature.platform.combo.view.DeferredSelectionAction
import com.zenbero.app.me.buy.RenewalSelectionDeviceModel
import com.zenbero.app.me.buy.RenewalSpecLoader
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * Route `RenewalSelectionDevice` (older renewal): the spec groups of device/spec/tree as tabs, each
 * group's Android versions, the user's phones of the chosen spec (device/user/renew/list, RenewalSpecLoader)
 * to tick, and 下一步, which opens `MobileRenewal?…` for the ticked phones (DialogActionInvoker kind 13).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun renewalSelectionDeviceScreen(navController: NavController, model: RenewalSelectionDeviceModel?) {
    val viewModel = model ?: viewModel()
    val groups = viewModel.specList
    val scope = rememberCoroutineScope()
    Scaffold(topBar = { d_2.d(navController, "选择续费设备") }, containerColor = AppColors.PageBackground) { padding ->
        if (groups.isEmpty()) return@Scaffold
        val pagerState = rememberPagerState(pageCount = { groups.size })
        // The keys are the current page and that page's version index; a change in either cancels
        // a running loader and starts a new one.
        LaunchedEffect(pagerState.currentPage, viewModel.pendingDevices[pagerState.currentPage]) { RenewalSpecLoader(pagerState, viewModel)() }
        Column(Modifier.padding(padding).fillMaxSize()) {
            TabRow(selectedTabIndex = pagerState.currentPage, containerColor = AppColors.PageBackground) {
                groups.forEachIndexed { index, group ->
                    Tab(pagerState.currentPage == index, { scope.launch { pagerState.animateScrollToPage(index) } }, text = { Text(group["vipName"].toString()) })
                }
            }
            HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
                @Suppress("UNCHECKED_CAST")
                val children = groups[page]["children"] as List<Map<String, Any>>
                // Compared with each chip's index below; a null entry leaves every chip
                // unhighlighted.
                val androidIndex = viewModel.pendingDevices[page]
                // A missing spec id or a missing entry in skuSpecs gives an empty list, so the
                // page shows no phones.
                val devices = viewModel.deviceSpecs[page]?.let { viewModel.skuSpecs[it] }.orEmpty()
                // ticked holds row positions, not device ids; the row click builds a new
                // collection with + or - and stores it back under this page.
                val ticked = viewModel.selectedDevices[page].orEmpty()
                Column(Modifier.fillMaxSize().padding(horizontal = 15.dp)) {
                    LazyRow(Modifier.padding(vertical = 10.dp)) {
                        itemsIndexed(children) { index, child ->
                            val chosen = index == androidIndex
                            // The border and the text both switch to the accent colour for the
                            // chosen version.
                            Text(
                                child["kernel"].toString(),
                                Modifier.padding(end = 10.dp).border(0.5.dp, if (chosen) AppColors.accent else Color.Gray, RoundedCornerShape(6.dp))
                                    // The version and its spec id for this page.
                                    .clickable(onClick = DeferredSelectionAction(viewModel, page, index, children, 3)).padding(11.dp, 6.dp),
                                color = if (chosen) AppColors.accent else Color.Gray, fontSize = 13.sp
                            )
                        }
                    }
                    LazyColumn {
                        // Rows are keyed by position, so ids are looked up again from skuSpecs by
                        // those positions when the button is pressed.
                        itemsIndexed(devices) { index, device ->
                            Row(
                                Modifier.padding(top = 10.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(10.dp))
                                    // HomeActionFunction kind 2: toggles the phone in this page's selection.
                                    .clickable { viewModel.selectedDevices[page] = if (index in ticked) ticked - index else ticked + index }
                                    .padding(10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // With onCheckedChange null the box only displays the state; taps
                                // are handled by the row's clickable.
                                Checkbox(index in ticked, onCheckedChange = null)
                                Column(Modifier.weight(1f)) {
                                    Text("${device["nick"]}(${device["id"]})")
                                    // A missing expireTime is passed as an empty string.
                                    Text("剩余时间：" + ExpireTimeUtils.getRemainingTime(device["expireTime"]?.toString().orEmpty()), color = Color.Gray, fontSize = 12.sp)
                                }
                            }
                        }
                    }
                }
            }
            // Only the page showing when the button is tapped is checked and submitted.
            Button(
                onClick = {
                    val page = pagerState.currentPage
                    val selected = viewModel.selectedDevices[page]
                    val deviceMenuId = viewModel.deviceSpecs[page]
                    if (selected.isNullOrEmpty()) {
                        // An empty selection is reported before a missing spec id, so a page with
                        // no phones shows this message first.
                        d_2.a0("请先选择设备")
                    } else if (deviceMenuId == null) {
                        d_2.a0("暂无设备")
                    } else {
                        val devices = viewModel.skuSpecs[deviceMenuId]!!
                        // With positions [0, 2] and phones whose ids are 101 and 205, ids becomes
                        // "101,205"; names is joined in the same order.
                        val ids = selected.joinToString(",") { "${devices[it]["id"]}" }
                        val names = selected.joinToString(",") { "${devices[it]["nick"]}" }
                        // Only the names go through Uri.encode, which escapes their commas and
                        // non-ASCII characters; the ids and the spec id are inserted as they are.
                        navController.navigate("MobileRenewal?deviceMenuId=$deviceMenuId&deviceUserId=$ids&devicesNames=${Uri.encode(names)}")
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(15.dp)
            ) { Text("下一步") }
        }
    }
}
