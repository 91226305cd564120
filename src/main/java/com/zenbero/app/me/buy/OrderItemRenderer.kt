/*
 * Renders one order card of a lazy list from a loosely typed field map: number with a copy action,
 * status label, name, count, amount and system version. Orders whose status equals pendingStatus
 * also get a countdown and cancel and pay buttons. The countdown text comes from a
 * MutableStateFlow kept per order id in the model's flowsByKey, and OrderExpiryUpdater is
 * relaunched against that flow whenever the visible items of the selected list state change.
 * Cancel only writes to the model, and pay hands the order map to GroupNavigationAction.
 */
package com.zenbero.app.me.buy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenbero.app.home.group.GroupNavigationAction
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.navigation.NavController
import theme.AppColors
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Holds the shared list of order maps and model for every card; index picks which LazyListState in
 * lazyItems drives the countdown updates.
 */
class GroupItemRenderer(
    val orders: List<Map<String, Any?>>?,
    val context: Context,
    val model: OrderRecordModel,
    val lazyItems: List<LazyListState>,
    val index: Int,
    val actions: NavController,
) {
    @Composable
    operator fun invoke(lazy: LazyItemScope, i: Int) {
        val order = orders!![i]
        // orders with this status show a countdown and the cancel / pay buttons
        val pendingStatus = 5.0
        Column(Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp, bottom = 15.dp).clip(RoundedCornerShape(10.dp)).background(Color.White, RectangleShape)) {
            Row(Modifier.height(40.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = "订单号: ${order["orderNo"]}", modifier = Modifier.padding(start = 15.dp), color = AppColors.primary, fontSize = 15.sp)
                Text(
                    text = "复制",
                    modifier = Modifier.padding(start = 6.dp).border(0.5.dp, AppColors.border, RoundedCornerShape(20.dp))
                        .clickable { copyOrderNo(context, order) }.padding(horizontal = 6.dp, vertical = 3.dp),
                    color = AppColors.primary,
                    fontSize = 13.sp
                )
                Spacer(Modifier.weight(1f))
                // The raw status value is the map key, and the cast fails when no String label
                // exists for that status.
                Text(text = model.statusLabels[order["status"]] as String, modifier = Modifier.padding(end = 15.dp), color = AppColors.accent, fontSize = 14.sp, fontWeight = FontWeight.Normal)
            }
            HorizontalDivider(color = AppColors.divider)
            Text(text = "购买：${order["orderName"]}", modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 10.dp))
            Row(Modifier.padding(start = 15.dp, end = 15.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = "台数：${order["count"]}")
                Spacer(Modifier.weight(1f))
                Text(text = "￥${order["amount"]}", color = AppColors.accent, fontWeight = FontWeight.Normal)
            }
            Column(Modifier.fillMaxWidth().padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 15.dp)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // systemd must be a String, or the cast throws.
                    val sd = order["systemd"] as String
                    // Maps "1", "2" and "3" to 安卓8, 安卓10 and 安卓13; any other value falls back to
                    // 安卓8, so "2" shows 系统：安卓10.
                    val sysText = if (sd == "1") "安卓8" else if (sd == "2") "安卓10" else if (sd == "3") "安卓13" else "安卓8"
                    Text(text = "系统：".plus(sysText))
                    if (order["status"] == pendingStatus) {
                        // The key is the id's string form, for example 12.0 becomes "12.0"; the
                        // cancel button builds currentKey the same way, so both refer to one
                        // entry.
                        val key = "${order["id"]}"
                        val ct = order["createTime"] as String
                        // The flow is stored in the model, not in composition, so it starts at
                        // "30" once per id and survives scrolling the card off screen and back.
                        if (!model.flowsByKey.containsKey(key)) {
                            model.flowsByKey[key] = MutableStateFlow("30")
                        }
                        val flow = model.flowsByKey[key]!!
                        val owner = LocalLifecycleOwner.current
                        // Values are collected only while the lifecycle is at least STARTED, and
                        // "30" is shown until the first collection.
                        val liveText = flow.collectAsStateWithLifecycle("30", owner.lifecycle, Lifecycle.State.STARTED, EmptyCoroutineContext).value
                        // The key is the current visible item list, so each scroll that changes it
                        // cancels the running updater and starts a new one with this card's
                        // position and creation time.
                        LaunchedEffect(lazyItems[index].layoutInfo.visibleItemsInfo) {
                            OrderExpiryUpdater(lazyItems, index, model, key, i, ct).update()
                        }
                        Box(Modifier.width(80.dp), contentAlignment = Alignment.Center) {
                            Text(text = liveText.toString(), color = AppColors.accent)
                        }
                    }
                }
                if (order["status"] == pendingStatus) {
                    Row(
                        Modifier.fillMaxWidth().padding(top = 2.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Button(
                            onClick = { model.currentKey = "${order["id"]}"; model.busy = true },
                            modifier = Modifier.size(80.dp, 35.dp).padding(end = 10.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                            contentPadding = PaddingValues(horizontal = 0.dp)
                        ) {
                            Text(text = "取消")
                        }
                        Button(
                            onClick = { GroupNavigationAction(actions, order, 2).invoke() },
                            modifier = Modifier.size(80.dp, 35.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
                            contentPadding = PaddingValues(horizontal = 0.dp)
                        ) {
                            Text(text = "支付")
                        }
                    }
                }
            }
            HorizontalDivider(color = AppColors.divider)
            Row(Modifier.height(40.dp).padding(horizontal = 15.dp), verticalAlignment = Alignment.CenterVertically) {
                // createTime must be a String, the same value passed to the updater above.
                Text(text = order["createTime"] as String, modifier = Modifier.weight(1f), color = AppColors.primary)
            }
        }
    }
}

/** Puts the order's number on the clipboard. */
private fun copyOrderNo(context: Context, order: Map<String, Any?>) {
    // Requires a Context that can return the clipboard system service.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The order number goes through toString, so a missing value is copied as the text "null";
    // "orderNo" is only the clip's label.
    clipboard.setPrimaryClip(ClipData.newPlainText("orderNo", order["orderNo"].toString()))
}
