package com.zenbero.app.feature.personal.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.g3_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.text.font.n_2
import app.compose.c_2

/**
 * 在线客服按钮的内容：渐变背景上居中显示文字。
 */
val customerServiceButtonContent: @Composable RowScope.() -> Unit = {
    Box(
        modifier = g3_2.c
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        f0_2.d(0xFFFFBD71),
                        f0_2.d(0xFFF6531F)
                    )
                ),
                shape = p.f.a(30)
            ),
        contentAlignment = androidx.compose.ui.b_2.e
    ) {
        // This text is the box's only child, so the box's content alignment centres it over the
        // gradient. Its font size of 13 is smaller than the 16 used in the agreement text.
        Text(
            text = "在线客服",
            color = androidx.compose.ui.graphics.x_2.e,
            fontSize = c_2.y(13),
            fontWeight = n_2.h
        )
    }
}
