/*
 * Each public composable fills one SettingCard with SettingRows separated by dividers and reports
 * taps through its lambdas. Nothing here holds state: the cache size, the transparency label, the
 * switch value and whether the account row appears all come from the caller.
 */
package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import com.zenbero.app.R
import theme.AppColors

// The v2 setting page's cards (feature/setting/view/SettingScreenContent), drawn like the older
// page's rows (setting/SettingScreenContent): white rounded cards, 50 dp rows, an arrow at the end.

@Composable
private fun SettingCard(content: @Composable () -> Unit) {
    // Each card spans the width minus 15 dp per side with 15 dp above it, so stacked cards are 15
    // dp apart.
    Column(
        Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp, top = 15.dp)
            .clip(RoundedCornerShape(10.dp)).background(Color.White)
    ) { content() }
}

/**
 * A null onClick leaves the row untappable, which the switch row uses so only the Switch reacts;
 * the default trailing content calls d_2.l with R.mipmap.cell_arrow.
 */
@Composable
private fun SettingRow(text: String, onClick: (() -> Unit)?, trailing: @Composable () -> Unit = { d_2.l(R.mipmap.cell_arrow) }) {
    // clickable is applied before the horizontal padding, so the tap area covers the whole 50 dp
    // row including its 10 dp margins.
    Row(
        Modifier.fillMaxWidth().height(50.dp).then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the label all leftover width, pushing the trailing content to the row's
        // end.
        Text(text, modifier = Modifier.weight(1f), color = Color.Black, fontSize = 15.sp)
        trailing()
    }
}

/** Rows 0 clear cache (with [title], the cache size), 1 check for updates, 2 about us; a tap hands its index to [onClick]. */
@Composable
fun MenuList(title: String, onClick: (Int) -> Unit) {
    SettingCard {
        // A trailing lambda replaces the default one, so this row calls d_2.l itself after the
        // cache-size text.
        SettingRow("清除缓存", { onClick(0) }) {
            Text(title, modifier = Modifier.padding(end = 8.dp), fontSize = 14.sp, color = AppColors.HintText)
            d_2.l(R.mipmap.cell_arrow)
        }
        HorizontalDivider(color = AppColors.DividerColor)
        SettingRow("检查更新", { onClick(1) })
        HorizontalDivider(color = AppColors.DividerColor)
        SettingRow("关于我们", { onClick(2) })
    }
}

/** The floating-ball transparency row ([subtitle] is the chosen option) and the open-last-group switch. */
@Composable
fun FloatingBallSettingItem(subtitle: String, onSubtitleClick: () -> Unit, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    SettingCard {
        SettingRow("悬浮球透明度", onSubtitleClick) {
            Text(subtitle, modifier = Modifier.padding(end = 10.dp), color = AppColors.SecondaryText)
            d_2.l(R.mipmap.cell_arrow)
        }
        HorizontalDivider(color = AppColors.DividerColor)
        // The Switch's onCheckedChange receives the new value; the row has no onClick of its own.
        SettingRow("打开上次分组", null) {
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White, checkedTrackColor = Color(0xFFF63E1A), checkedBorderColor = Color.Transparent,
                    uncheckedThumbColor = Color.White, uncheckedTrackColor = Color(0xFFE9E9EB), uncheckedBorderColor = Color.Transparent
                )
            )
        }
    }
}

/** 切换账号 (only when [checked]: saved accounts exist) opens the account sheet; 退出登录 asks to log out. */
@Composable
fun SettingsActionList(checked: Boolean, onCheckedChange: (Boolean) -> Unit, onDismiss: (Boolean) -> Unit) {
    SettingCard {
        // When checked is false both the account row and its divider are skipped, leaving only the
        // log-out row.
        if (checked) {
            SettingRow("切换账号", { onCheckedChange(true) })
            HorizontalDivider(color = AppColors.DividerColor)
        }
        // Both lambdas in this card are only ever called with true.
        SettingRow("退出登录", { onDismiss(true) })
    }
}
