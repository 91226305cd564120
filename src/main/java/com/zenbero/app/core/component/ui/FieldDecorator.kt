/*
 * Supplies two composable renderings driven by the same text and selected values. invoke with a
 * RowScope fills a row with a leading image, a weighted label and a trailing image. invoke with an
 * inner text field serves as a BasicTextField decorationBox that layers a placeholder under the
 * field. Callers pick the overload by argument type, and neither overload changes any state.
 */
package com.zenbero.app.core.component.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbero.app.R
import theme.AppColors as ColorPalette

class FieldDecorator (val kind: Int, val text: String, val selected: Boolean) {
    // Row content: phone icon, text (up to 100dp high, scrolling vertically) and a trailing arrow
    @Composable
    operator fun invoke(scope: RowScope) {
        // selected picks which of the two mipmap resources goes to d_2.l; false gives ic_phone_1.
        com.bumptech.glide.d_2.l(if (selected) R.mipmap.ic_phone_2 else R.mipmap.ic_phone_1)
        Text(
            text = text,
            modifier = with(scope) {
                // weight(1f) gives the label the width left over after the two images. The 100dp
                // cap bounds its height, so verticalScroll, added after it, scrolls longer text
                // instead of growing the row.
                Modifier.padding(start = 10.dp, end = 10.dp).heightIn(max = 100.dp).weight(1f)
            }.verticalScroll(rememberScrollState()),
            color = ColorPalette.colorLink,
            fontSize = 15.sp
        )
        com.bumptech.glide.d_2.l(R.mipmap.ic_arrow_right)
    }

    // Text field decoration: optional placeholder drawn behind the inner text field
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier.fillMaxWidth(1f)
        ) {
            // The placeholder shows whenever selected is true, even while the field holds text; an
            // empty text falls back to the fixed string.
            if (selected) {
                Text(
                    text = text.ifEmpty { "请输入密码" },
                    color = ColorPalette.colorSuccess,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            innerTextField()
        }
    }
}
