/*
 * Renders one page of the home card pager from values captured at construction, choosing per page
 * between a welcome card, an add-device card and a device card. Every card shares a rounded white
 * box sized by itemWidth and itemHeight and scaled by its distance from the pager's scroll
 * position. The device card looks up a status string through getDeviceStatusText and passes it to
 * the screenshot image and to the action bar along with onDeviceClick. Click handlers are wrapped
 * in remember so recompositions reuse them while their keys are unchanged.
 */
package com.zenbero.app.feature.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.device.view.DeviceActionRunner
import com.zenbero.app.feature.device.view.SequentialCallbacks
import com.zenbero.app.home.ExperienceButton
import imaging.ScreenshotImage
import overlay.OverlayBar
import theme.AppColors as PaletteColors
import theme.AppColors as ThemeColors
import kotlin.math.abs

/**
 * 首页卡片 Pager 的单页内容。
 * 第一页（pagerMode 为 0 时）显示欢迎卡片，选中页显示“新增云手机”，其余页显示设备卡片。
 */
class HomePagerContent(
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val selectedPage: Int,
    private val onSelectPage: () -> Unit,
    private val itemWidth: Float,
    private val itemHeight: Float,
    private val pagerMode: Int,
    private val devices: List<DeviceEntity>,
    private val deviceStatusNames: Map<String, String>,
    private val context: android.content.Context,
    private val isVipUser: Boolean,
    private val onAddDevice: () -> Unit,
    private val onDeviceClick: (DeviceEntity, String, Int) -> Unit
) : @Composable PagerScope.(Int) -> Unit {

    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // 离当前页越远卡片越小，最小缩放到 0.85
        val pageOffset = (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
        // The offset is how far the card sits from the current scroll position, and the scale
        // falls linearly from 1.0 at offset 0 to 0.85 at offset 1 or more. Example: currentPage 2,
        // page 3 and fraction 0.4 give an offset of -0.6, so lerp(0.85, 1.0, 0.4) = 0.91.
        val scale = lerp(0.85f, 1.0f, 1.0f - abs(pageOffset).coerceIn(0.0f, 1.0f))

        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .clickable(enabled = page == selectedPage) {
                    // The enabled flag turns clicks off on every page but the selected one, and
                    // this check repeats that rule inside the handler.
                    if (page == selectedPage) onSelectPage()
                }
                .graphicsLayer {
                    // graphicsLayer scaling changes only how the card is drawn, so its layout size
                    // stays itemWidth by itemHeight and neighbouring pages do not shift.
                    scaleX = scale
                    scaleY = scale
                }
                .size(itemWidth.dp, itemHeight.dp)
                .background(Color.White, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // 处理第一个卡片(欢迎卡片)
            if (pagerMode == PAGER_MODE_ADD_DEVICE && page == 0) {
                // This branch is tested first, so in mode 0, page 0 shows the welcome card even
                // when it is also the selected page.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        "欢迎使用示例云手机",
                        style = TextStyle(color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    )
                    Text(
                        "拥有云手机功能，就是爽",
                        modifier = Modifier.padding(top = 6.5.dp, bottom = 30.dp),
                        style = TextStyle(color = ThemeColors.textSecondary, fontSize = 12.sp)
                    )
                    Image(painter = painterResource(R.mipmap.home_hello), contentDescription = null)
                    Row {
                        ExperienceButton(
                            listOf(Color(0xFFF50909), Color(0xFFF6531F)),
                            remember(isVipUser, onAddDevice, onSelectPage) {
                                // Keyed on all three inputs, the callbacks object is rebuilt only
                                // when one of them changes.
                                SequentialCallbacks(onAddDevice, onSelectPage, isVipUser)
                            }
                        )
                    }
                }
            } else if (page == selectedPage) {
                // Apart from the welcome card, the selected page always shows the add-device
                // prompt instead of a device, and clicking its outer box calls onSelectPage.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    d_2.l(R.mipmap.home_mobile)
                    Text(
                        "新增云手机",
                        modifier = Modifier.padding(top = 15.dp),
                        style = TextStyle(
                            color = ThemeColors.textPrimary,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            } else {
                // 普通设备卡片；没有设备时直接结束本页
                if (devices.isEmpty()) return@Box

                // The page number indexes devices directly, so the list order must match the
                // pager's page order; an empty list leaves a blank white card through the early
                // return above.
                val device = devices[page]
                val statusText = getDeviceStatusText(device)

                // remember keeps one DeviceActionRunner across recompositions and builds a new one
                // when the context or the shown device changes.
                Column(
                    modifier = Modifier.clickable(
                        onClick = remember(context, device) { DeviceActionRunner(context, device, 3) }
                    )
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(10.dp))
                    ) {
                        // The current time is read again on every recomposition of this card.
                        ScreenshotImage(statusText, System.currentTimeMillis(), 0, 0, Modifier.fillMaxSize(), null)

                        // auth: 1 → 已授权, 其余大于 0 的值 → 被授权
                        val authType = device.isAuth
                        // Zero or below draws no badge; 1 picks the authorized-yet icon and any
                        // other positive value picks the authorized-to icon, drawn at 50 by 50 dp
                        // in the top-left corner.
                        if (authType > 0) {
                            val authIconRes = if (authType == 1) {
                                R.drawable.ic_authorized_yet
                            } else {
                                R.drawable.d_ic_authorized_to
                            }
                            d_2.l(authIconRes, Modifier.align(Alignment.TopStart).size(50.dp, 50.dp))
                        }

                        // The bar spans the full width at the bottom of the screenshot box, and
                        // DeviceCardActions receives onDeviceClick together with the same
                        // statusText, matching the device, string and int parameters that
                        // OnDeviceItemClickFunction takes.
                        OverlayBar(
                            modifier = Modifier
                                .fillMaxWidth(1.0f)
                                .align(Alignment.BottomCenter)
                                .background(ThemeColors.overlayBackground, RectangleShape)
                        ) {
                            DeviceCardActions(device, onDeviceClick, statusText)
                        }
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(1.0f).padding(top = 11.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // 角标文字: vipType 的首字母 + 去掉“安卓”后的 roomName
                        val vipInitial = device.vipType?.toString()
                            ?.takeIf { it.isNotEmpty() }
                            ?.first()?.toString() ?: ""
                        // Example: vipType "Gold" and roomName "安卓12" give the label "G12"; a null
                        // or empty vipType, or a null roomName, contributes an empty string.
                        val roomLabel = device.roomName?.toString()?.replace("安卓", "") ?: ""
                        Text(
                            vipInitial + roomLabel,
                            modifier = Modifier
                                .background(Brush.verticalGradient(listOf(Color(0xFF251C13), Color(0xFF28190F))))
                                .padding(horizontal = 5.dp, vertical = 0.dp),
                            color = Color.White,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Medium
                        )

                        // 设备昵称
                        Text(
                            device.nick,
                            modifier = Modifier.padding(start = 5.dp),
                            color = PaletteColors.nickText,
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * 按设备的 cloudDev 在 deviceStatusNames 中查找对应的截图地址，
     * cloudDev 为空或查不到时返回空字符串
     */
    private fun getDeviceStatusText(device: DeviceEntity): String {
        val deviceName = device.cloudDev
        if (deviceName.isNullOrEmpty()) return ""

        val stateName = deviceStatusNames[deviceName] ?: ""

        return stateName
    }

    companion object {
        /**
         * pagerMode is compared only against this value, so under any other mode page 0 gets no
         * welcome card and is handled like every other page.
         */
        const val PAGER_MODE_ADD_DEVICE = 0
    }
}
