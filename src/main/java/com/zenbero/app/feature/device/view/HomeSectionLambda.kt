/*
 * Draws one of two row bodies inside a Compose RowScope: a selectable device entry or a
 * price-and-quantity bar. The constructor that was called decides which one. Each constructor
 * stores its arguments in the same six untyped fields and sets kind. invoke then casts those
 * fields back according to kind, so each field holds a different type in each mode. The device
 * entry sends its renew tap through WrappedClick and DeviceItemAction with the stored callback.
 * The quantity bar passes the stored callback to InputChangeLambda for text edits and calls the
 * two stored lambdas from its buttons.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.WrappedClick
import com.zenbero.app.core.component.dialog.InputChangeLambda
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.store.view.DecreaseButtonContent
import com.zenbero.app.feature.store.view.StoreComposables
import common.PriceText
import common.checkExpireTime
import common.formatExpireTime
import theme.AppColors.DividerColor
import theme.AppColors.BorderColor
import theme.AppColors.BrandColor
import theme.AppColors.TextPrimary
import theme.AppColors.TextSecondary

class HomeSectionLambda {
    /**
     * Set to 1 by the quantity-bar constructor and 0 by the device-entry constructor; invoke draws
     * the quantity bar for any value other than 0.
     */
    val kind: Int
    /**
     * Holds the price String in kind 1 and the selected cloudDev list in kind 0, so its cast must
     * follow kind.
     */
    val primary: Any?
    val secondary: Any?
    val number: Int
    /**
     * In kind 0 it goes to DeviceItemAction when renew is tapped; in kind 1 InputChangeLambda
     * wraps it for text edits.
     */
    val callback: Function1<*, *>
    /**
     * Holds the DeviceEntity in kind 0 and the increase lambda in kind 1.
     */
    val subject: Any?

    constructor(
        price: String,
        onDecrease: () -> Unit,
        quantity: Int,
        onQuantityChange: Function1<*, *>,
        onIncrease: () -> Unit,
    ) {
        kind = 1
        primary = price
        secondary = onDecrease
        number = quantity
        callback = onQuantityChange
        subject = onIncrease
    }

    /**
     * number keeps the entry's position so invoke can compare it with devices.lastIndex to decide
     * on the divider.
     */
    constructor(
        selectedCloudDevs: List<String>,
        device: DeviceEntity,
        index: Int,
        devices: List<DeviceEntity>,
        onRenew: Function1<*, *>,
    ) {
        kind = 0
        primary = selectedCloudDevs
        subject = device
        number = index
        secondary = devices
        callback = onRenew
    }

    /**
     * Needed because secondary and subject are cast to () -> Unit in the quantity bar, and that
     * cast cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: RowScope) {
        when (kind) {
            0 -> {
                val selectedCloudDevs = primary as List<*>
                val devices = secondary as List<*>
                val device = subject as DeviceEntity
                // The mark depends on whether this device's cloudDev appears in the selected list;
                // repeats in that list change nothing.
                d_2.l(if (selectedCloudDevs.contains(device.cloudDev)) R.mipmap.checked else R.mipmap.unchecked)
                // A vipType that matches none of the listed values falls back to the same icon as
                // "VIP".
                val vipIcon = when (device.vipType) {
                    "VIP" -> R.mipmap.ic_vip_1
                    "BVIP" -> R.mipmap.ic_vip_0
                    "GVIP" -> R.mipmap.ic_vip_3
                    "SVIP" -> R.mipmap.ic_vip_4
                    else -> R.mipmap.ic_vip_1
                }
                d_2.l(vipIcon, Modifier.padding(start = 10.dp))
                Column(Modifier.padding(start = 10.dp)) {
                    Column(Modifier.padding(bottom = 10.dp)) {
                        Row(Modifier.padding(bottom = 5.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(device.nick, Modifier.weight(1f), color = TextPrimary, fontSize = 15.sp)
                            // The renew button is only offered when the expire time check fails
                            if (!checkExpireTime(device.expireTime ?: "")) {
                                // The tap passes mode 1, this device and the stored callback to
                                // DeviceItemAction; a null expireTime was checked as an empty
                                // string.
                                Box(
                                    Modifier
                                        .clip(RoundedCornerShape(15.dp))
                                        .size(60.dp, 30.dp)
                                        .background(BrandColor)
                                        .clickable(onClick = WrappedClick(DeviceItemAction(1, device, callback))),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text("续费", color = Color.White, fontSize = 12.sp)
                                }
                            }
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("ID ${device.id}", Modifier.weight(1f), color = TextSecondary, fontSize = 12.sp)
                            // The same expire check colors the date: BrandColor when the renew
                            // button is shown, TextSecondary otherwise.
                            Text(
                                formatExpireTime(device.expireTime ?: ""),
                                color = if (!checkExpireTime(device.expireTime ?: "")) BrandColor else TextSecondary,
                                fontSize = 12.sp
                            )
                        }
                    }
                    // Divider between items, left out after the last one
                    if (number != devices.lastIndex) {
                        // For three devices, indexes 0 and 1 get a divider and index 2 does not.
                        Spacer(Modifier.fillMaxWidth().height(1.dp).background(DividerColor))
                    }
                }
            }
            else -> {
                val price = primary as String
                Text("体验价：", color = TextPrimary, fontSize = 12.sp)
                PriceText(Modifier, price)
                // weight is an extension on RowScope, so the received scope is entered to build
                // it; the spacer pushes the controls to the row's end.
                Spacer(with(scope) { Modifier.weight(1f) })
                val quantity = number
                IconButton(onClick = secondary as () -> Unit) {
                    DecreaseButtonContent(quantity)
                }
                // Keyed on callback, so the same InputChangeLambda is kept across recompositions
                // until the callback changes.
                val onValueChange = remember(callback) { InputChangeLambda(28, callback) }
                // The shown text is always quantity.toString(); an edit appears only after the
                // caller passes back a new quantity.
                BasicTextField(
                    value = quantity.toString(),
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .width(45.dp)
                        .height(30.dp)
                        .border(0.5.dp, BorderColor, RoundedCornerShape(4.dp))
                        .padding(0.dp),
                    textStyle = TextStyle(fontSize = 13.sp, textAlign = TextAlign.Center),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    decorationBox = StoreComposables.quantityDecorationBox,
                )
                // The increase lambda was stored in subject by the quantity-bar constructor.
                IconButton(onClick = subject as () -> Unit, content = StoreComposables.increaseButtonContent)
            }
        }
    }
}
