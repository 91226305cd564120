/*
 * Supplies a row-drawing lambda for lazy lists: each call draws a white rounded card whose left
 * column holds two fixed text lines, with a trailing call to d_2.l passing the arrow image
 * resource.
 */
package com.zenbero.app.personCenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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

class ItemRowContent {
    companion object {
        /**
         * Typed as an extension on LazyItemScope that takes the item index, so it can be passed
         * where a lazy list expects an item content lambda.
         */
        val instance : @Composable LazyItemScope.(Int)->Unit = { idx ->
            // 具体行
            Row ( Modifier.padding(top=15.dp).clip(RoundedCornerShape(10.dp)).background(Color.White).padding(13.dp), Arrangement.Start, Alignment.CenterVertically ,) {
                // The outer 15dp top padding is applied before clip and background, so it stays
                // transparent spacing between rows, while the 13dp after them is inner spacing.
                // weight(1f) gives this column all width left over by the trailing element.
                Column ( Modifier.weight(1f), Arrangement.Top ,) {
                    Text(
                        text = "Xiaomi-Redmi+K30+5G",
                        Modifier.padding(bottom = 6.dp),
                        color = AppColors.textColor,
                        fontSize = 16.sp
                    )
                    Text(
                        "2025-05-15 15:13:44",
                        color = AppColors.textColor,
                        fontSize = 13.sp
                    )
                }
                // Because it follows the weighted column, it sits at the row's end and is
                // vertically centred by the Row's alignment.
                d_2.l(R.mipmap.cell_arrow)
            }
        }
    }
}
