/*
 * Draws the plan upgrade screen body in Compose from plain values and callbacks passed in by the
 * caller. It holds no state of its own apart from the scroll position, and it reports taps only by
 * invoking onCloudPhoneClick, onSyncDataClick or onUpgradeClick. The layout has two vertical
 * parts. The first is a weighted, scrollable region with a white card of option rows followed by
 * the upgrade rules text. The second is a fixed footer that holds the upgrade button.
 */
package com.zenbero.app.feature.platform.combo.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

import com.bumptech.glide.d_2
import com.zenbero.app.R
import theme.AppColors
import theme.AppColors as ColorPalette
import widget.GradientActionButton

/**
 * Callers must pass the Scaffold-style paddingValues so the content clears the insets or bars
 * around it. isPhoneSelected only chooses an icon here and does not change which callbacks fire.
 */
@Composable
internal fun PlanUpgradeContent(
    isPhoneSelected: Boolean,
    subtitle: String,
    syncDataTitle: String,
    onCloudPhoneClick: () -> Unit,
    onSyncDataClick: () -> Unit,
    onUpgradeClick: () -> Unit,
    paddingValues: PaddingValues,
) {
    // padding(paddingValues) is applied before background, so the colored background fills only
    // the inset area and not the padding around it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(AppColors.colorTextHint),
    ) {
        // Scrollable content above the fixed bottom button area
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            // The modifier order produces a 12dp outer margin, then the rounded clip and white
            // fill, then 12dp of inner spacing around the three boxes.
            Column(
                modifier = Modifier
                    .padding(12.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0xFFFFFFFF))
                    .padding(12.dp),
            ) {
                // clickable is placed before the inner padding, so the whole 15dp-padded card area
                // responds to taps and calls onCloudPhoneClick.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFFFFFFF))
                        .clip(RoundedCornerShape(10.dp))
                        .border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(10.dp))
                        .clickable { onCloudPhoneClick() }
                        .padding(15.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The resource passed here depends on the flag: R.mipmap.ic_phone_2 when
                        // isPhoneSelected is true, otherwise R.mipmap.ic_phone_1.
                        d_2.l(if (isPhoneSelected) R.mipmap.ic_phone_2 else R.mipmap.ic_phone_1)
                        // weight(1f) lets the subtitle take all spare row width, which pushes the
                        // trailing text and arrow to the right edge.
                        Text(
                            text = subtitle,
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 10.dp),
                            color = ColorPalette.primaryText,
                            fontSize = 14.sp,
                        )
                        Text(
                            modifier = Modifier.padding(end = 10.dp),
                            color = ColorPalette.secondaryText,
                            fontSize = 14.sp,
                            text = "",
                        )
                        d_2.l(R.mipmap.cell_arrow)
                    }
                }
                // The top padding comes before clip and background, so the 12dp gap sits outside
                // the rounded, tinted banner.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .clickable {}
                        .border(0.5.dp, ColorPalette.borderColor, RoundedCornerShape(10.dp))
                        .background(Color(0xFFFEEDE8))
                        .padding(12.dp),
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        color = ColorPalette.borderColor,
                        fontSize = 14.sp,
                        text = "不同步数据",
                    )
                }
                // This card uses the same modifier order as the cloud phone card, but a tap calls
                // onSyncDataClick instead.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp)
                        .background(Color(0xFFFFFFFF))
                        .clip(RoundedCornerShape(10.dp))
                        .border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(10.dp))
                        .clickable { onSyncDataClick() }
                        .padding(15.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The title takes the remaining width, which keeps the empty trailing text
                        // and the arrow aligned at the end of the row.
                        Text(
                            modifier = Modifier.weight(1f),
                            color = ColorPalette.primaryText,
                            fontSize = 14.sp,
                            text = syncDataTitle,
                        )
                        Text(
                            modifier = Modifier.padding(end = 10.dp),
                            color = ColorPalette.secondaryText,
                            fontSize = 14.sp,
                            text = "",
                        )
                        d_2.l(R.mipmap.cell_arrow)
                    }
                }
            }
            // The rules heading is padded on three sides and not at the bottom, so the body text
            // below sits directly under it.
            Text(
                text = "云手机升级规则：",
                modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = ColorPalette.titleText,
            )
            // All three numbered rules are one string split by \n, so adding or changing a rule
            // means editing this literal.
            Text(
                text = "1、在进行云手机升级时，云手机剩余时间需要大于24小时。\n2、云手机升级时是根据当前设备的时长计算对应差价进行升级，需要补齐差价才能进行升级。\n3、云手机升级属于您个人需求，请确认无误后再进行升级。",
                modifier = Modifier.padding(horizontal = 15.dp),
                fontSize = 12.sp,
                color = Color.LightGray,
            )
        }
        // This column sits outside the weighted scroll region, so it stays pinned at the bottom
        // however long the content above grows.
        Column(
            modifier = Modifier
                .background(Color(0xFFFFFFFF))
                .padding(bottom = 10.dp),
        ) {
            // enabled is fixed to true, so the button always forwards taps straight to
            // onUpgradeClick without any extra check.
            GradientActionButton(
                enabled = true,
                title = "立即升级",
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp),
                action = onUpgradeClick,
            )
        }
    }
}
