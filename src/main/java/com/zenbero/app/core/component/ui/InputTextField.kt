package com.zenbero.app.core.component.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.a2_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.t1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.b_2
import androidx.compose.ui.text.h2_2
import androidx.compose.ui.text.input.b0_2
import androidx.compose.ui.text.input.v0_2
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.zenbero.app.StateSetterCallback
import theme.AppColors as ColorPalette

/**
 * Single-line input row with an optional prefix label. masked selects which visual transformation
 * is applied.
 */
class InputTextField(
    val showPrefix: Boolean,
    val prefix: String,
    val masked: Boolean,
    val state: t1_2,
    val value: String,
    val onValueChange: (String) -> Unit,
    val focused: Boolean,
    val placeholder: String
) :
    @Composable d3_2.() -> Unit {
    @Composable
    operator override fun invoke(scope: d3_2) {
        // Without showPrefix, nothing is drawn ahead of the field.
        if (showPrefix) {
            Text(
                text = prefix,
                modifier = g3_2.n(Modifier, 100f),
                color = ColorPalette.colorLink,
                fontSize = 14.sp,
            )
        }
        val textStyle =
            h2_2(ColorPalette.colorLink, 14.sp)
        val keyboardOptions = a2_2(7, 7, 115)
        val visualTransformation =
            if (!masked) v0_2.a else b0_2()
        // remember(state) keeps one StateSetterCallback per state instance. A new one is built
        // only when state changes, not on each recomposition.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = b_2.j(
                g3_2.c(
                    Modifier,
                    1.0f
                ), remember(state) { StateSetterCallback(state, 7) }),
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            visualTransformation = visualTransformation,
            decorationBox = { innerTextField: @Composable () -> Unit ->
                Box(
                    modifier = g3_2.c(
                        Modifier,
                        1.0f
                    )
                ) {
                    // The placeholder depends only on focused, not on whether value is empty. An
                    // empty placeholder falls back to the fixed string. It is drawn under
                    // innerTextField because it comes first in the Box.
                    if (focused) {
                        Text(
                            text = placeholder.ifEmpty { "请输入密码" },
                            color = ColorPalette.colorSuccess,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    innerTextField()
                }
            }
        )
    }
}
