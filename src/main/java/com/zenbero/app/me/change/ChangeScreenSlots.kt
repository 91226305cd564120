/*
 * Holds composable lambdas that screens pass into slot parameters. Most show fixed hint-coloured
 * placeholder or label text, one draws a small icon box, and one emits nothing for callers that
 * must supply a slot but want it empty. Each is a val created once with the object, so every
 * caller shares the same lambda.
 */
package com.zenbero.app.me.change

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import com.zenbero.app.R
import theme.AppColors

/**
 * 多处复用的小型 Composable 槽位汇总。
 */
object ChangeScreenSlots {
    /** 输入框占位内容。 */
    val placeholderSlot: @Composable () -> Unit = {
        androidx.compose.material.Text(text = "关键字搜索", color = AppColors.hint, fontSize = 14.sp)
    }

    /** "搜索"文字内容。 */
    val searchButtonSlot: @Composable () -> Unit = {
        Text(text = "搜索", color = AppColors.hint, fontSize = 15.sp)
    }

    /** 手机号输入框占位内容。 */
    val phonePlaceholderSlot: @Composable () -> Unit = {
        Text(text = "手机号", color = AppColors.hint)
    }

    /** 安全密码输入框占位内容。 */
    val securityPasswordPlaceholderSlot: @Composable () -> Unit = {
        Text(text = "请输入安全密码", color = AppColors.hint)
    }

    /** 带圆角背景的添加图标。 */
    val addIconSlot: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(AppColors.iconBackground)
        ) {
            // Modifier.align is reachable here only inside the Box content scope; the 24dp size,
            // 4dp rounded clip and icon background belong to the Box around this call.
            d_2.l(R.mipmap.authorize_plus, Modifier.align(Alignment.Center))
        }
    }

    /** 空内容。 */
    val emptySlot: @Composable () -> Unit = {}
}
