/*
 * Returns a row-scoped composable for one labelled single-line input. Edits go through
 * LimitedTextHandler, which cuts them to maxLength before calling onValueChanged. Focus changes
 * are written into the caller's isFocused. placeholderDecorator shows the placeholder only while
 * value is empty. The field is controlled, so the caller must feed the text from onValueChanged
 * back in as value, or typing changes nothing on screen.
 */
package com.zenbero.app.core.component.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors.ColorTextPrimary

/**
 * remember is keyed on maxLength and onValueChanged, so a new handler is built only when one of
 * them changes. With maxLength 6, typing "ABCDEFG" reports "ABCDEF".
 */
fun activationCodeContent(
    showLabel: Boolean,
    label: String,
    isFocused: MutableState<Boolean>,
    value: String,
    maxLength: Int,
    onValueChanged: (String) -> Unit,
    placeholder: String
): @Composable RowScope.() -> Unit = {
    if (showLabel) {
        Text(
            text = label,
            modifier = Modifier.width(100.dp),
            color = ColorTextPrimary,
            fontSize = 14.sp
        )
    }

    val textStyle = TextStyle(
        color = ColorTextPrimary,
        fontSize = 14.sp
    )

    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)

    BasicTextField(
        value = value,
        onValueChange = remember(maxLength, onValueChanged) { LimitedTextHandler(onValueChanged, maxLength) },
        modifier = Modifier
            .weight(1f)
            .onFocusChanged { focusState ->
                isFocused.value = focusState.isFocused
            },
        readOnly = false,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        decorationBox = placeholderDecorator(value, placeholder)
    )
}
