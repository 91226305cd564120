/*
 * Renders one home-grid cell in one of two ways. If the cell's index equals selectedIndex, it
 * shows an add tile that navigates through clickTarget. Otherwise it picks a device map from the
 * view model's device list and looks up an image id for it in displayModeKey. It then draws that
 * image with an authorization badge, a footer and a label row beneath. Taps on the card and on the
 * footer both reach onCardClick, with 0 or 1 as the last argument.
 */
package com.zenbero.app.home

import android.util.Log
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.n_2
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.RouteNavigationAction
import theme.AppColors
import theme.AppColors as ColorPalette
import i3.b_2
import q2.d0_2
import widget.CardFooter

@Composable
fun LazyGridItemScope.HomeGridItemContent(
    index: Int,
    selectedIndex: Int,
    clickTarget: d0_2,
    viewModel: HomePageModel,
    variant: Int,
    displayMode: Int,
    onCardClick: (Map<String, Any>, String, String) -> Unit,
    iconSize: Int,
    textSize: Int,
) {
    // The slot matching selectedIndex always shows the add tile, so the device at that list
    // position is not drawn in this cell.
    if (selectedIndex == index) {
        // The add tile and the device box use the same aspect ratio for a given variant, so the
        // two kinds of cell line up in the grid.
        Column(
            modifier = Modifier.clip(RoundedCornerShape(10.dp))
                .clickable(onClick = RouteNavigationAction(clickTarget, 1))
                .aspectRatio(if (variant == 2) 0.66f else 0.585227f)
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            d_2.l(R.mipmap.home_mobile_x2, Modifier.size(iconSize.dp, iconSize.dp))

            Text(
                text = "新增云手机",
                modifier = Modifier.padding(top = 5.dp),
                style = TextStyle(
                    color = ColorPalette.colorTextInverse,
                    fontSize = textSize.sp,
                    fontWeight = n_2.h
                )
            )
        }
    } else {
        val deviceList = viewModel.deviceList.value
        // An out-of-range index falls back to the nearest device in the list
        val deviceMap = if (deviceList.isNotEmpty()) {
            // With three devices, index 5 resolves to the device at index 2 and index -1 to the
            // device at index 0. An empty list gives null, so the cell draws nothing.
            deviceList.getOrElse(index) { deviceList[index.coerceIn(0, deviceList.size - 1)] }
        } else {
            null
        }
        // An empty device map also leaves the cell blank.
        if (deviceMap != null && deviceMap.isNotEmpty()) {
            // A missing or empty cloudDev, or one with no entry in displayModeKey, gives an empty
            // id. That empty id is still logged and passed to the image and click handlers.
            val id: String = (deviceMap["cloudDev"] as? String?).takeIf { !it.isNullOrEmpty() }?.let {
                viewModel.displayModeKey.value[it] }.orEmpty()
            Log.d("homepage", "截屏图片地址：".plus(id))

            // Nickname text shrinks with the display mode
            val nickTextSize = when (displayMode) {
                0, 1 -> 13
                2 -> 12
                3 -> 10
                else -> 14
            }

            // A tap on the body passes 0. The footer has its own clickable, which handles taps on
            // the footer and passes 1 instead.
            Column(
                modifier = Modifier.clickable(onClick = CardClickAction(onCardClick, deviceMap, id, 0))
            ) {
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(10.dp))
                        .aspectRatio(if (variant == 2) 0.66f else 0.585227f)
                ) {
                    d_2.w(
                        id,
                        null,
                        null,
                        null,
                        R.mipmap.bg_cloud_def,
                        R.mipmap.bg_cloud_def,
                        b_2.ENABLED,
                        Modifier.fillMaxSize()
                    )
                    val authValue = (deviceMap["isAuth"] ?: 0).toString().toDouble().toInt()
                    if (authValue > 0) {
                        // A value of 1 selects the ic_authorized_yet badge, while 2 or any higher
                        // value selects d_ic_authorized_to. At 0 or below, no badge is drawn.
                        val iconRes = if (authValue == 1) R.drawable.ic_authorized_yet else R.drawable.d_ic_authorized_to
                        d_2.l(iconRes, Modifier.align(Alignment.TopStart).size(30.dp, 30.dp))
                    }
                    // The footer is declared after the image, so it draws over the bottom of the
                    // image rather than below it.
                    CardFooter(
                        Modifier.fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .background(ColorPalette.colorFooterBackground)
                            .clickable(onClick = CardClickAction(onCardClick, deviceMap, id, 1))
                    ) {
                        CardFooterContent(deviceMap, displayMode, nickTextSize)
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 11.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The label joins the first character of vipType with roomName after every
                    // "安卓" is removed. For example, "VIP" and "安卓Room1" give "VRoom1".
                    Text(
                        text = (deviceMap["vipType"]?.toString()?.takeIf { it.isNotEmpty() }?.first()?.toString() ?: "") + (deviceMap["roomName"]?.toString()?.replace("安卓", "") ?: ""),
                        modifier = Modifier
                            .background(Brush.verticalGradient(listOf(Color(0xFF251C13), Color(0xFF28190F))))
                            .padding(horizontal = 5.dp),
                        color = Color.White,
                        fontSize = 8.sp,
                        fontWeight = n_2.h,
                    )
                    // The nickname uses the same nickTextSize that the footer content receives, so
                    // both shrink together as displayMode rises.
                    Text(text = deviceMap["nick"] as String, color = AppColors.colorNickText, fontSize = nickTextSize.sp, modifier = Modifier.padding(start = 5.dp))
                }
            }
        }
    }
}
