/*
 * Draws the payment screen for a purchase order as a Compose layout and reads all of its state
 * from the `order` model. That state is `resultMap`, `payIcons`, `payNames`, `selectedIndex`,
 * `agreementChecked` and `dialogVisible`. The layout is an outer column holding two parts. The
 * first is a weighted, scrolling column with the order summary card, the payment-method rows, the
 * agreement row and the purchase notice. The second is a fixed bottom bar with the total and the
 * confirm button. Tapping a payment row writes its index into `selectedIndex`, which recomposes
 * the rows. The confirm button hands the constructor's context, order, id, activity ref, scope and
 * navigator to `AgreementCheckAction`. Because the class implements `Function3`, an instance can
 * stand in for a compiled `@Composable (PaddingValues) -> Unit`.
 */
package com.zenbero.app.me.buy

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.SequencedAction
import androidx.navigation.NavController
import utils.WebLinks
import theme.AppColors
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

/**
 * Holds everything the confirm action needs, since `content` captures these properties and passes
 * them on unchanged to `AgreementCheckAction`.
 */
class PaymentPageContent(
    val context: Context,
    val order: PaymentOrderModel,
    val orderId: String,
    val selectionRef: Ref.ObjectRef<android.app.Activity>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val navigator: NavController,
) : Function3<PaddingValues, Composer, Int, Unit> {

    // A composable lambda is compiled to a Function3 that takes the composer and the change flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        (content as Function3<PaddingValues, Composer, Int, Unit>).invoke(innerPadding, composer, changed)
    }

    /**
     * The top padding is the caller's inset plus 15 dp. With a 56 dp top inset, for example, the
     * column starts 71 dp down.
     */
    val content: @Composable (PaddingValues) -> Unit = { innerPadding ->
        val topPadding = innerPadding.calculateTopPadding() + 15.dp
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topPadding)
        ) {
            // `weight(1f)` gives this scrolling column only the height left after the bottom bar
            // is measured. This keeps the bar pinned while the middle content scrolls.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.White)
                        .padding(15.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        d_2.w(
                            "https://assets.example/icon/title_icon.png",
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .size(40.dp)
                        )
                        // If `resultMap` is null or has no `orderName`, the title falls back to an
                        // empty string. Any value present must be a `String`, or the cast throws.
                        val orderName = (order.resultMap.value?.get("orderName") ?: "") as String
                        Text(
                            text     = orderName,
                            modifier = Modifier.weight(1f),
                            color    = AppColors.textPrimary,
                            fontSize = 16.sp
                        )
                        val resultMap = order.resultMap.value
                        // The unit price is the amount divided by the count, both read as
                        // `Double`, and formatted to two decimals. For example, amount 300.0 and
                        // count 3.0 give "¥100.00/台". A null map shows an empty label.
                        val pricePerUnit = if (resultMap != null) {
                            val amount = resultMap["amount"] as Double
                            val count  = resultMap["count"]  as Double
                            "¥" + String.format("%.2f", amount / count) + "/台"
                        } else {
                            ""
                        }
                        Text(
                            text     = pricePerUnit,
                            color    = AppColors.textSecondary,
                            fontSize = 13.sp
                        )
                    }
                    Row(
                        modifier = Modifier.padding(vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text     = "总计云手机数量:",
                            modifier = Modifier.weight(1f),
                            color    = AppColors.textPrimary,
                            fontSize = 14.sp
                        )
                        // `resultMap` is read again here because the earlier local belongs to the
                        // previous `Row` lambda and is out of scope.
                        val resultMap = order.resultMap.value
                        // The count is formatted with no decimals, so 3.0 becomes "3台". A null map
                        // leaves only the unit suffix "台".
                        val countText = if (resultMap != null) {
                            String.format("%.0f", resultMap["count"]) + "台"
                        } else {
                            "台"
                        }
                        Text(
                            text     = countText,
                            color    = AppColors.textPrimary,
                            fontSize = 14.sp
                        )
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text     = "订单金额:",
                            modifier = Modifier.weight(1f),
                            color    = AppColors.textPrimary,
                            fontSize = 14.sp
                        )
                        // This summary line falls back to 0, so a null map shows "¥0". A `Double`
                        // amount is appended as-is, so 300.0 shows "¥300.0".
                        val amountDisplay = StringBuilder()
                            .append('¥')
                            .append(order.resultMap.value?.get("amount") ?: 0)
                            .toString()
                        Text(
                            text     = amountDisplay,
                            color    = AppColors.textPrimary,
                            fontSize = 14.sp
                        )
                    }
                }
                Text(
                    text     = "请选择支付方式",
                    modifier = Modifier.padding(start = 15.dp, top = 15.dp, bottom = 10.dp),
                    color    = AppColors.textPrimary,
                    fontSize = 15.sp
                )
                // Icons and names are paired by position, so `payNames` needs at least as many
                // entries as `payIcons`, or `payNames[index]` throws.
                order.payIcons.forEachIndexed { index, icon ->
                    val selected = index == order.selectedIndex.intValue
                    // The lambda is remembered per order and index, so each row keeps one stable
                    // click handler that writes its own index.
                    val onSelect = remember(order, index) { { order.selectedIndex.intValue = index } }
                    Row(
                        modifier = Modifier
                            .padding(start = 15.dp, end = 15.dp, bottom = 10.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(6.dp))
                            .background(Color.White)
                            .clickable(onClick = onSelect)
                            .padding(horizontal = 13.dp, vertical = 15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        d_2.l(icon)
                        Spacer(Modifier.width(16.dp))
                        Text(
                            text     = order.payNames[index],
                            modifier = Modifier.weight(1f)
                        )
                        // Exactly one row shows `checked` while `selectedIndex` is within range.
                        // If it is out of range, every row shows `unchecked`.
                        val radioIcon = if (selected) R.mipmap.checked else R.mipmap.unchecked
                        d_2.l(radioIcon, Modifier.padding(horizontal = 10.dp))
                    }
                }
                Row(
                    modifier = Modifier.padding(start = 15.dp, top = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The checkbox image follows `agreementChecked`, which is read here so that
                    // toggling it recomposes the row.
                    val checkIcon = if (order.agreementChecked.value) {
                        R.mipmap.checked
                    } else {
                        R.mipmap.unchecked
                    }
                    // The icon and the following text each get a `PaymentToggleAction` on the same
                    // order, told apart by the second argument: 0 for the icon, 1 for the text.
                    // Both are remembered per order, so the same instances survive recomposition.
                    val onCheckIconClick = remember(order) { PaymentToggleAction(order, 0) }
                    d_2.l(
                        checkIcon,
                        Modifier
                            .clickable { onCheckIconClick() }
                            .padding(end = 5.dp)
                    )
                    val onReadClick = remember(order) { PaymentToggleAction(order, 1) }
                    Text(
                        text     = "购买前请阅读",
                        modifier = Modifier.clickable { onReadClick() },
                        color    = AppColors.textSecondary
                    )
                    // The handler is keyed on `context`, so it is rebuilt only when the context
                    // changes. It opens `VIP_AGREEMENT_URL` through `WebLinks`.
                    val onAgreementClick = remember(context) { { WebLinks.openWebPage(context, VIP_AGREEMENT_URL) } }
                    Text(
                        text     = "《蓝鲸终端VIP类型服务协议》",
                        modifier = Modifier.clickable(onClick = onAgreementClick),
                        color    = AppColors.textPrimary
                    )
                }
                Row(
                    modifier = Modifier.padding(start = 15.dp, top = 48.dp, bottom = 5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    d_2.l(R.mipmap.buy_tip, Modifier.padding(end = 4.dp))
                    Text(
                        text       = "新购提示:",
                        color      = AppColors.textSecondary,
                        fontSize   = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Text(
                    text     = "您正在新增购买蓝鲸终端设备，除法定情形外，该商品与服务不支持退款，请充分测试后购买。购买即表示该商品符合您的要求，由此带来的损失需由您自行承担。",
                    modifier = Modifier.padding(horizontal = 15.dp),
                    color    = AppColors.textSecondary,
                    fontSize = 13.sp
                )
            }
            Row(
                modifier = Modifier
                    .background(Color.White)
                    .padding(start = 10.dp, top = 8.dp, end = 10.dp, bottom = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text     = "总金额:",
                    fontSize = 12.sp
                )
                // Unlike the summary card, the bottom total falls back to an empty string, so a
                // null map shows just " ¥".
                val amountLabel = StringBuilder()
                    .append(" ¥")
                    .append(order.resultMap.value?.get("amount") ?: "")
                    .toString()
                Text(
                    text       = amountLabel,
                    modifier   = Modifier.weight(1f),
                    color      = AppColors.accent,
                    fontSize   = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                // The action is built on every recomposition from the current constructor values.
                // Each click then wraps it in a fresh `SequencedAction` and invokes that wrapper.
                val action = AgreementCheckAction(context, order, orderId, selectionRef, scope, navigator)
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .size(width = 150.dp, height = 40.dp)
                        .background(AppColors.accent)
                        .clickable { SequencedAction(action).invoke() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text     = "确认支付",
                        color    = Color.White,
                        fontSize = 16.sp
                    )
                }
            }
        }
        d_2.q(order.dialogVisible.value, "订单处理中")
    }
}

/** The "《蓝鲸终端VIP类型服务协议》" page (the link's target in the app's shared link actions, case 7). */
private const val VIP_AGREEMENT_URL = "https://help-center.example/user/html/VIP%E7%B1%BB%E5%9E%8B%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html"
