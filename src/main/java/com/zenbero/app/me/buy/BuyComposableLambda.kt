/*
 * Holds composable content lambdas as properties of a singleton object, so callers get one shared
 * instance of each to pass as slot content.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.bumptech.glide.d_2
import com.zenbero.app.R
import p.toRoundedCornerShape
import theme.AppColors

/**
 * 购买模块使用的 Compose 内容 lambda。
 *
 * contentVariant2 绘制一个带加号图标的圆角方块，其余均为空内容。
 */
object BuyComposableLambda {
    val contentVariant0: @Composable () -> Unit = {}

    val contentVariant1: @Composable () -> Unit = {}

    /**
     * Clip comes before background so the fill takes the 4dp rounded corners; putting background
     * first would paint square corners under the clip.
     */
    val contentVariant2: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(size = 24.dp)
                .clip(shape = 4.dp.toRoundedCornerShape())
                .background(color = AppColors.iconBackground),
        ) {
            // Modifier.align is only available inside the Box scope, and here it centres the image
            // within the 24dp square.
            d_2.l(R.mipmap.authorize_plus, Modifier.align(Alignment.Center))
        }
    }

    val contentVariant3: @Composable () -> Unit = {}

    val contentVariant4: @Composable () -> Unit = {}
}
