/*
 * Builds decorationBox lambdas for BasicTextField that draw a hint-coloured placeholder under the
 * inner text field while the text is empty. The inner field is composed last in the Box, so it
 * draws on top of the hint. The phone and code variants fall back to their own fixed default hint
 * when placeholder is empty. placeholderDecorator shows the given placeholder as it is.
 */
package com.zenbero.app.core.component.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import theme.AppColors.ColorTextHint

fun placeholderDecorator(
    text: String,
    placeholder: String
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box {
        if (text.isEmpty()) {
            Text(text = placeholder, color = ColorTextHint, fontSize = 14.sp)
        }
        innerTextField()
    }
}

fun phonePlaceholderDecorator(
    text: String,
    placeholder: String
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box {
        if (text.isEmpty()) {
            Text(
                text = if (placeholder.isEmpty()) "\u8bf7\u8f93\u5165\u8981\u7ed1\u5b9a\u7684\u624b\u673a\u53f7" else placeholder,
                color = ColorTextHint,
                fontSize = 14.sp
            )
        }
        innerTextField()
    }
}

fun codePlaceholderDecorator(
    text: String,
    placeholder: String
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box {
        if (text.isEmpty()) {
            Text(
                text = if (placeholder.isEmpty()) "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801" else placeholder,
                color = ColorTextHint,
                fontSize = 14.sp
            )
        }
        innerTextField()
    }
}
