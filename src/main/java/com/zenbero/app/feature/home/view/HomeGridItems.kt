/*
 * Draws one cell of the home screen's device grid, chosen by position: the slot equal to
 * cloudAddIndex becomes a white tappable card with an icon and label that calls onAddClick, and
 * any other slot, when devices is non-empty, becomes a device card. A device card stacks the
 * screenshot, an optional authorization badge and a bottom bar with the expiry row, above a label
 * line of VIP initial, room name and nickname. Icon and label sizes come from shared Ref.IntRef
 * holders read at composition time, and styleIndex scales the nickname text and is also passed to
 * the expiry row.
 */
package com.zenbero.app.feature.home.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors.NickTextColor
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.device.view.DeviceActionRunner
import com.zenbero.app.feature.device.view.DeviceScreenshot
import com.zenbero.app.home.ExpireTimeRowContent
import kotlin.jvm.internal.Ref
import timber.log.Timber
import overlay.OverlayContainer
import theme.AppColors.AddDeviceTextColor
import theme.AppColors.CardOverlayColor

/**
 * screenshotUrls maps a device's cloudDev value to its screenshot URL; devices and screenshotUrls
 * are read on every invoke.
 */
class HomeGridItems(
    private val cloudAddIndex: Int,
    private val onAddClick: () -> Unit,
    private val styleIndex: Int,
    private val devices: List<DeviceEntity>,
    private val screenshotUrls: Map<String, String>,
    private val context: Context,
    private val iconSize: Ref.IntRef,
    private val textSize: Ref.IntRef,
    private val onItemClick: (DeviceEntity, String, Int) -> Unit
) {
    /**
     * Called once per grid slot with that slot's index; when index differs from cloudAddIndex and
     * devices is empty, nothing is emitted for the slot.
     */
    @Composable
    operator fun invoke(items: LazyGridItemScope, index: Int) {
        // The slot at cloudAddIndex shows the "add cloud phone" card instead of a device
        if (cloudAddIndex == index) {
            // clip comes before clickable so the press ripple follows the rounded corners;
            // aspectRatio(0.66f) makes a 100 dp wide cell about 152 dp tall, and the device card's
            // Box uses the same ratio so both kinds of cell line up.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp)) // 圆角
                    .clickable { onAddClick() }
                    .aspectRatio(0.66f)
                    .background(Color.White, RectangleShape),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The holder's element is read during composition, so a changed size shows only
                // when this cell recomposes; an element of 48 gives a 48 by 48 dp image.
                val iconDp = iconSize.element.dp
                androidx.compose.foundation.Image(
                    painter = androidx.compose.ui.res.painterResource(id = R.mipmap.home_mobile_x2),
                    contentDescription = null,
                    modifier = Modifier.size(iconDp, iconDp)
                )
                // The font size is read from the shared textSize holder in the same way as
                // iconSize.
                Text(
                    modifier = Modifier.padding(top = 5.dp),
                    text = "新增云手机",
                    style = TextStyle(
                        color = AddDeviceTextColor,
                        fontSize = textSize.element.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        } else if (devices.isNotEmpty()) {
            // index is used directly as a position in devices, so it must lie in 0 until
            // devices.size; List.get throws IndexOutOfBoundsException otherwise.
            val device = devices.get(index)
            // An empty cloudDev or a missing map entry both yield "", so DeviceScreenshot always
            // receives a non-null URL.
            val imageUrl = if (device.cloudDev.length == 0) "" else screenshotUrls.get(device.cloudDev) ?: ""
            Timber.d("截屏图片地址：$imageUrl")
            // A tap anywhere on the card outside the bottom bar runs a DeviceActionRunner for this
            // device; remember keeps the same handler until context or device changes.
            Column(
                modifier = Modifier.clickable(
                    onClick = remember(context, device) { DeviceActionRunner(context, device, 2) }
                )
            ) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .aspectRatio(0.66f)
                ) {
                    // currentTimeMillis is evaluated on each recomposition, so DeviceScreenshot
                    // receives a new value every time this cell recomposes.
                    DeviceScreenshot(imageUrl, System.currentTimeMillis(), 0, 0, Modifier.fillMaxSize(), null)
                    // isAuth 1 shows ic_authorized_yet, any other positive value such as 2 shows
                    // d_ic_authorized_to, and 0 or a negative value shows no badge; it is drawn
                    // after the screenshot, so it sits on top at the top-left corner.
                    if (device.isAuth > 0) {
                        androidx.compose.foundation.Image(
                            painter = androidx.compose.ui.res.painterResource(
                                id = if (device.isAuth == 1) R.drawable.ic_authorized_yet else R.drawable.d_ic_authorized_to
                            ),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.TopStart).size(30.dp)
                        )
                    }
                    // The bar is drawn last so it covers the screenshot's bottom edge; a tap on it
                    // is handled by its own clickable, which builds a DeviceActionCallback from
                    // onItemClick, the device and imageUrl, remembered until any of those three
                    // change.
                    OverlayContainer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .background(CardOverlayColor, RectangleShape)
                            .clickable(
                                onClick = remember(onItemClick, device, imageUrl) {
                                    DeviceActionCallback(onItemClick, device, imageUrl, 0)
                                }
                            ),
                        // The phone's time left and the settings icon, sized by styleIndex.
                        content = { with(ExpireTimeRowContent(mapOf("expireTime" to device.expireTime), styleIndex, Ref.IntRef().apply { element = 9 })) { invoke() } }
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 11.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // First letter of the VIP type followed by the room name without "安卓"
                    val label = if (device.vipType != null && device.vipType.toString().isNotEmpty()) {
                        device.vipType.toString().first().toString()
                    } else {
                        ""
                    }
                    // replace removes every occurrence of 安卓 in the room name, not only a leading
                    // one.
                    val masked = if (device.roomName != null) {
                        device.roomName.toString().replace("安卓", "")
                    } else {
                        ""
                    }
                    // For vipType "VIP" and roomName "安卓01" this yields "V01"; when both are null
                    // the text is empty but its gradient background and padding are still drawn.
                    val displayName = "$label$masked"
                    // Compose resolves an infinite end y to the drawn height, so the gradient runs
                    // top to bottom across the label's own bounds.
                    val brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFF251C13),
                            Color(0xFF28190F)
                        ),
                        start = Offset(0f, 0f),
                        end = Offset(0f, Float.POSITIVE_INFINITY)
                    )
                    Text(
                        modifier = Modifier
                            .background(brush)
                            .padding(horizontal = 5.dp),
                        text = displayName,
                        color = Color.White,
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // styleIndex 1 gives 13 sp, 2 gives 12 sp, 3 gives 10 sp, and any other value,
                    // including 0, falls back to 9 sp.
                    Text(
                        modifier = Modifier.padding(start = 5.dp),
                        text = device.nick,
                        color = NickTextColor,
                        fontSize = when (styleIndex) {
                            1 -> 13
                            2 -> 12
                            3 -> 10
                            else -> 9
                        }.sp
                    )
                }
            }
        }
    }
}
