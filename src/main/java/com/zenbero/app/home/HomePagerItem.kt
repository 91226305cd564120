/*
 * Draws one page of a home-screen card pager and scales it down as it slides away from the current
 * page. Each page shows one of three layouts: a welcome card with a try-it button, an add-device
 * card, or a card for one device. The device card reads its data from the model's group list and
 * takes a display name from the model's `isMenuVisible` map. Clicks are passed to
 * `onExperienceClick`, `onHomePageClick`, or the `onCardClick` callback supplied by the caller.
 */
package com.zenbero.app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import androidx.navigation.NavController
import theme.AppColors
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.zenbero.app.R
import imageloader.CacheMode
import overlay.CardOverlay
import theme.AppColors as ColorPalette
import kotlin.math.abs

/**
 * Holds the values shared by every page of one pager; the pager calls `invoke` once for each page
 * it composes.
 */
class HomePagerItem(
    private val pagerState: PagerState,
    private val selectedPage: Int,
    private val navigator: NavController,
    private val cardHeight: Float,
    private val pageOffset: Int,
    private val model: HomePageModel,
    private val onCardClick: (Map<String, Any>, String, Int) -> Unit,
    private val loggedIn: Boolean
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // This is the signed distance between this page and the visible position. For example,
        // with currentPage 2, page 3 and currentPageOffset 0.4, the result is -0.6, so scale =
        // lerp(0.85, 1, 0.4) = 0.91.
        val pageOffsetF = pagerState.currentPage - page + pagerState.currentPageOffset
        // Pages shrink down to 85% as they move away from the current one
        val scale = lerp(0.85f, 1f, 1f - abs(pageOffsetF).coerceIn(0f, 1f))

        val cardShape = RoundedCornerShape(16.dp)
        // `clip` comes before `clickable`, so the click ripple stays inside the rounded corners.
        // The scale in `graphicsLayer` only changes drawing, not layout, so every page keeps a
        // height of 70% of `cardHeight` (for example, 500 gives 350dp).
        val cardModifier = Modifier
            .clip(cardShape)
            .clickable { onHomePageClick(navigator, page, selectedPage) }
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .height((cardHeight * 0.7f).dp)
            .background(Color.White)

        Box(modifier = cardModifier, contentAlignment = Alignment.Center) {
            // Branches are checked in order. The welcome card appears only on page 0 when
            // `pageOffset` is 0, so it wins even if `selectedPage` is also 0. Next, the selected
            // page gets the add-device card, and every other page becomes a device card.
            if (page == 0 && pageOffset == 0) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "欢迎使用示例应用",
                        style = TextStyle(color = Color.DarkGray, fontSize = 20.sp, fontWeight = FontWeight.W900)
                    )
                    Text(
                        text = "拥有云手机功能，就是爽",
                        modifier = Modifier.padding(top = 6.5.dp, bottom = 30.dp),
                        style = TextStyle(color = AppColors.textSecondary, fontSize = 11.5.sp, fontWeight = FontWeight.W900)
                    )
                    Image(painter = painterResource(R.mipmap.home_hello), contentDescription = null)
                    Row {
                        val gradientColors = listOf(Color(0xFFF6531F), Color(0xFFF50909))
                        // The login flag, model and navigator go to `onExperienceClick`, which
                        // decides where the button leads.
                        ExperienceButton(gradientColors) {
                            onExperienceClick(loggedIn, model, navigator)
                        }
                    }
                }
            } else if (page == selectedPage) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LocalImage(R.mipmap.home_mobile)
                    Text(
                        text = "新增云手机",
                        modifier = Modifier.padding(top = 30.dp),
                        style = TextStyle(color = ColorPalette.colorShadow, fontSize = 23.sp, fontWeight = FontWeight.W800)
                    )
                }
            } else {
                val groups = model.groupsState.value
                // Out-of-range pages fall back to the nearest device
                val deviceData = if (groups.isNotEmpty()) {
                    // An out-of-range index is clamped to the list. For example, with 3 groups,
                    // page 5 uses index 2 and page -1 uses index 0.
                    if (page >= 0 && page < groups.size) groups[page] else groups[page.coerceIn(0, groups.size - 1)]
                } else {
                    null
                }
                // A missing or empty entry returns early from the composable, so the white card is
                // still drawn, just empty.
                if (deviceData.isNullOrEmpty()) return
                val cloudDev = deviceData["cloudDev"] as? String
                val deviceName = if (!cloudDev.isNullOrEmpty()) {
                    // The name comes from the `isMenuVisible` map keyed by `cloudDev`. Its value
                    // must be a String or null, because the `as String?` cast throws on any other
                    // type.
                    model.isMenuVisible.value[cloudDev] as String? ?: ""
                } else ""

                Column(
                    modifier = Modifier
                        .clickable {
                            // Null values are dropped so the map fits the callback's `Map<String,
                            // Any>` type. The device name and the code 2 are passed along with it.
                            onCardClick(deviceData.mapNotNull { (k, v) -> v?.let { k to it } }.toMap(), deviceName, 2)
                        }
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(10.dp))
                    ) {
                        // `deviceName` is the image source; `bg_cloud_def` is shown while loading
                        // and on failure.
                        NetworkImage(
                            deviceName,
                            placeholder = R.mipmap.bg_cloud_def,
                            error = R.mipmap.bg_cloud_def,
                            cachePolicy = CacheMode.ENABLED,
                            modifier = Modifier.fillMaxSize()
                        )
                        val isAuth = deviceData["isAuth"]
                        // Converting through String and Double lets an Int 1, a Double 1.0 or a
                        // String "1" all become 1. A missing key gives 0, and a non-numeric string
                        // throws NumberFormatException.
                        val isAuthInt = (isAuth ?: 0).toString().toDouble().toInt()
                        if (isAuthInt > 0) {
                            // A value of 1 selects `ic_authorized_yet`; any larger value selects
                            // `d_ic_authorized_to`.
                            val authIcon = if (isAuthInt == 1) {
                                R.drawable.ic_authorized_yet
                            } else {
                                R.drawable.d_ic_authorized_to
                            }
                            LocalImage(
                                authIcon,
                                Modifier
                                    .align(Alignment.TopStart)
                                    .size(50.dp, 50.dp)
                            )
                        }
                        // Declared after the image, so it draws on top of it, pinned to the bottom
                        // edge.
                        CardOverlay(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter)
                                .background(ColorPalette.overlay)
                        ) {
                            DeviceCardActions(deviceData, onCardClick, deviceName)
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 11.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        val vipType = deviceData["vipType"]?.toString() ?: ""
                        val firstChar = if (vipType.isNotEmpty()) vipType.first().toString() else ""
                        val roomName = deviceData["roomName"]?.toString()?.replace("安卓", "") ?: ""
                        // The label is the first character of `vipType` followed by `roomName`
                        // with "安卓" removed. For example, vipType "VIP" and roomName "安卓A1" give
                        // "VA1"; if both are missing, the label is empty.
                        val nameText = firstChar + roomName
                        val labelColors = listOf(Color(0xFF251C13), Color(0xFF28190F))
                        Text(
                            text = nameText,
                            modifier = Modifier
                                .background(Brush.verticalGradient(labelColors))
                                .padding(horizontal = 5.dp, vertical = 0.dp),
                            color = Color.White,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.W800
                        )
                        // A `nick` that is not a String shows as empty text.
                        val nick = deviceData["nick"] as? String ?: ""
                        Text(
                            text = nick,
                            modifier = Modifier.padding(start = 5.dp),
                            color = AppColors.textPrimary,
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }
    }
}
