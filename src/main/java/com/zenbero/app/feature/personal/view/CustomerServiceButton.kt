/*
 * Defines the row content of the online customer service button: a box filling the whole slot,
 * painted with a two-colour linear gradient in a shape whose corners are rounded at 30 percent,
 * with white bold text on top.
 */
package com.zenbero.app.feature.personal.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * 在线客服按钮的内容：渐变背景上居中显示文字。
 */
val customerServiceButtonContent: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFFBD71),
                        Color(0xFFF6531F)
                    )
                ),
                shape = RoundedCornerShape(percent = 30)
            ),
        contentAlignment = Alignment.Center
    ) {
        // The text is the box's only child, so contentAlignment centres it both ways inside the
        // gradient.
        Text(
            text = "在线客服",
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
