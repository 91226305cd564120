/*
 * Draws a row with a device's remaining time followed by a settings icon, both sized by
 * styleIndex. The chosen font size is written into the shared sizeRef, so whoever holds that Ref
 * sees the value afterwards.
 */
package com.zenbero.app.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.core.utils.ExpireTimeUtils
import kotlin.jvm.internal.Ref

internal class ExpireTimeRowContent(
    private val deviceInfo: Map<String, Any?>,
    private val styleIndex: Int,
    private val sizeRef: Ref.IntRef,
) {
    @Composable
    operator fun RowScope.invoke() {
        // A missing or non-string expireTime becomes an empty string before it reaches
        // getRemainingTime.
        val expText = (deviceInfo["expireTime"] as? String) ?: ""
        // Styles 0 and 1 give 13 sp, 2 gives 12 and 3 gives 10; any other index keeps whatever
        // sizeRef already held.
        when (styleIndex) {
            0, 1 -> sizeRef.element = 13
            2 -> sizeRef.element = 12
            3 -> sizeRef.element = 10
        }
        Text(
            ExpireTimeUtils.getRemainingTime(expText),
            modifier = Modifier.padding(start = 5.dp),
            color = Color.White,
            fontSize = sizeRef.element.sp,
        )
        // Icon is 20 dp for styles 0 and 1, 17 dp for all others.
        val iconW = if (styleIndex == 0 || styleIndex == 1) 20 else 17
        d_2.l(
            R.mipmap.ic_setting_white,
            Modifier.padding(start = 0.dp, top = 2.dp, end = 5.dp, bottom = 2.dp).size(iconW.dp),
        )
    }
}
