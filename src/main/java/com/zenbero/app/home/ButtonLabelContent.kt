/*
 * Supplies the white label text for two button kinds as a RowScope composable, picked by enum
 * constant: a 9 sp copy label or a 14 sp search label.
 */
package com.zenbero.app.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal enum class ButtonLabelContent {
    CopyButtonContent, SearchButtonContent;

    @Composable
    operator fun RowScope.invoke() {
        when (this@ButtonLabelContent) {
            CopyButtonContent -> {
                // This branch calls the Material Text, while the search branch calls the Material
                // 3 Text.
                androidx.compose.material.Text(
                    "复制",
                    color = Color.White,
                    fontSize = 9.sp,
                )
            }
            SearchButtonContent -> {
                Text(
                    "搜索",
                    color = Color.White,
                    fontSize = 14.sp,
                )
            }
        }
    }
}
