/*
 * Draws a small icon followed by a short label, taking a RowScope so it is called from inside a
 * Row's content.
 */
package com.zenbero.app.feature.platform.fileupload.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource

internal class TextRowComposable(private val iconResId: Int, private val text: String, private val textColor: Color) {
    @Composable
    operator fun invoke(
        Row: RowScope
    ) {
        // The icon is 15dp with Color.Unspecified as tint, which leaves the drawable's own colours
        // unchanged; the label beside it is 12sp in the given colour.
        Icon(
            painter = painterResource(iconResId),
            contentDescription = "",
            modifier = Modifier.Companion.size(15.dp),
            tint = Color.Companion.Unspecified
        )
        Text(text = text, color = textColor, fontSize = 12.sp)
    }
}
