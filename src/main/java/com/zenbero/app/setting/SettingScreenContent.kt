/*
 * Draws the settings screen as one rounded white card per section of menuItems, with a footer
 * pushed to the bottom and up to three confirmation or update dialogs driven by view-model flags.
 * Each row gets its own SettingItemClickAction built from its section and row index. That action
 * sets a flag, and this composable reads the flag to decide which dialog to draw. The cache and
 * sign-out dialogs clear their own flag on confirm before doing the work. Cancel and dismiss go to
 * ResetSettingAction with a numeric kind.
 */
package com.zenbero.app.setting

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.v_2
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.core.component.dialog.ConfirmDialog
import com.zenbero.app.core.utils.CacheUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import theme.AppColors
import update.UpdateDialog

// The rows of the three cards and their icons (0: none), in the order SettingItemClickAction reads them.
private val menuItems = listOf(listOf("清除缓存", "检查更新", "关于我们"), listOf("悬浮球透明度", "打开上次分组"), listOf("退出登录"))
/**
 * Must match the shape of menuItems, because each icon is looked up by the same [section][row]
 * indices. A row with no icon still needs a 0 here, or the lookup runs out of bounds.
 */
private val menuIcons = listOf(
    listOf(R.mipmap.setting_clean, 0, R.mipmap.setting_about), listOf(0, R.mipmap.setting_switch), listOf(R.mipmap.setting_logout)
)

class SettingScreenContent(val viewModel: AppSettingModel, val context: Context,val scope: NavController) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Column(modifier = Modifier
            .padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally) {
            // index is the section number; it is passed to the click action and also picks the
            // trailing widget below.
            menuItems.forEachIndexed { index, item ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, end = 15.dp, top = 15.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.White)
                ) {
                    item.forEachIndexed { pos, text ->
                        val last = item.lastIndex
                        // clickable comes before the horizontal padding, so the whole 50dp row,
                        // padding included, is the tap target.
                        Row(
                            modifier = Modifier
                                .height(50.dp)
                                .clickable(onClick = SettingItemClickAction(index, pos, viewModel, context, scope))
                                .padding(horizontal = 10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A value of 0 marks a missing icon, which the > 0 check skips.
                            val icon = menuIcons[index][pos]
                            if (icon > 0)
                                d_2.l(icon, Modifier.padding(end = 10.dp))
                            Text(text, modifier = Modifier.weight(1f))
                            // Trailing content by position: section 0 row 0 shows the formatted
                            // cache size, section 1 row 0 shows the backgroundMode label that
                            // LoadCacheSizeAndAlphaAction fills from SettingDefaults.alphaOptions,
                            // and section 1 row 1 shows the switch.
                            if (index == 0) {
                                if (pos == 0) {
                                    Text(
                                        viewModel.cacheSize.value,
                                        modifier = Modifier.padding(end = 8.dp),
                                        fontSize = 14.sp,
                                        color = AppColors.HintText
                                    )
                                }
                            } else if (index == 1) {
                                if (pos == 0) {
                                    Text(
                                        viewModel.backgroundMode.value,
                                        modifier = Modifier.padding(end = 10.dp),
                                        color = AppColors.SecondaryText
                                    )
                                } else if (pos == 1) {
                                    // Each toggle writes both the view-model state and the MMKV
                                    // entry. Tapping elsewhere in this row fires
                                    // SettingItemClickAction(1, 1), which has no branch.
                                    Switch(
                                        checked = viewModel.enableOpenLastGroup.value,
                                        onCheckedChange = { checked ->
                                            viewModel.enableOpenLastGroup.value = checked
                                            getMmkv().encode("AppSettingModelIsEnableOpenLastGroupKey", checked)
                                        },
                                        colors = SwitchDefaults.colors(
                                            checkedThumbColor = Color.White,
                                            checkedTrackColor = Color(0xFFF63E1A),
                                            checkedBorderColor = Color.Transparent,
                                            uncheckedThumbColor = Color.White,
                                            uncheckedTrackColor = Color(0xFFE9E9EB),
                                            uncheckedBorderColor = Color.Transparent
                                        )
                                    )
                                }
                            }
                            // The switch row has no navigation arrow
                            if (index != 1 || pos != 1)
                                d_2.l(R.mipmap.cell_arrow)
                        }
                        // The final row of a card gets no divider. For example, section 1 has rows
                        // 0 and 1, so only row 0 is followed by one.
                        if (pos != last)
                            HorizontalDivider(color = AppColors.DividerColor)
                    }
                }
            }
            // The weighted spacer takes the leftover height, pushing the footer text to the
            // bottom.
            Spacer(modifier = Modifier.weight(1f))

            // clickable sits between two paddings, so the outer 20dp bottom margin does not
            // respond to taps but the inner 10dp does.
            Text(
                text = "Copyright©2025 demo-site.example 版权所有\n桂ICP备0000000000号-1A",
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .clickable { v_2(context, 12).invoke() }
                    .padding(10.dp),
                textAlign = TextAlign.Center,
                color = AppColors.SecondaryText
            )
        }
        // Each of these three blocks is shown only while its flag is true. Their cancel paths pass
        // kinds 0, 1 and 2 in that order.
        if (viewModel.enableNotification.value) {
            // Confirm deletes the internal cache directory, and the external one when it exists,
            // then recomputes cacheSize. Any files that could not be deleted are counted again in
            // the new size.
            ConfirmDialog(title = "缓存大小:${viewModel.cacheSize.value}",
                onCancel = { ResetSettingAction(viewModel, 0).invoke() },
                onConfirm = {
                    // PersonCenterAction kind 2: 清除缓存, then show what could not be removed.
                    viewModel.enableNotification.value = false
                    context.cacheDir.deleteRecursively()
                    context.externalCacheDir?.deleteRecursively()
                    viewModel.cacheSize.value = CacheUtils.formatCacheSize(context)
                }
            )
        }
        if (viewModel.enableAutoPlay.value) {
            ConfirmDialog(title = "是否退出登录",
                onCancel = { ResetSettingAction(viewModel, 1).invoke() },
                onConfirm = {
                    // PersonCenterAction kind 3: no server call; the account and its stored key go.
                    viewModel.enableAutoPlay.value = false
                    currentAccount = null
                    getMmkv().remove(userKeyCacheKey)
                    scope.popBackStack()
                }
            )
        }
        if (viewModel.enableAutoUpdate.value) {
            // Each config value must be a String, because it is cast with as. A missing force key
            // counts as "false".
            val force = if (viewModel.getRemoteConfigMap()["app.force.update"] != null) viewModel.getRemoteConfigMap()["app.force.update"] as String else "false"
            // A missing URL or missing info becomes an empty string, so UpdateDialog and
            // ApkUpdateAction never receive null.
            val apkUrl = viewModel.getRemoteConfigMap()["app.update.url"]?.run { this as String } ?: ""
            val info = viewModel.getRemoteConfigMap()["app.update.info"]?.run { this as String } ?: ""
            val version = viewModel.remoteConfigState.intValue
            UpdateDialog(info, force, version,
                onDismiss = { ResetSettingAction(viewModel, 2).invoke() },
                onConfirm = ApkUpdateAction(apkUrl, context, viewModel)
            )
        }
    }
}
