/*
 * Renders a password-style input: an optional 100dp-wide prefix label followed by a single-line
 * BasicTextField. The text is hoisted, so the caller owns value and applies each edit through
 * onValueChange. Masking, placeholder visibility and placeholder text all come in as arguments
 * rather than being derived here. Focus changes go to a StateSetterCallback built from the
 * caller's state.
 */
package com.zenbero.app.core.component.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.zenbero.app.StateSetterCallback
import theme.AppColors as ColorPalette

@Composable
fun InputTextField(
    showPrefix: Boolean,
    prefix: String,
    masked: Boolean,
    state: MutableState<Boolean>,
    value: String,
    onValueChange: (String) -> Unit,
    showPlaceholder: Boolean,
    placeholder: String
) {
    // run only groups the calls. The prefix and the field are emitted straight into the caller's
    // layout, so their arrangement depends on that parent.
    run {
        if (showPrefix) {
            Text(
                text = prefix,
                modifier = Modifier.width(100.dp),
                color = ColorPalette.colorLink,
                fontSize = 14.sp,
            )
        }
        val textStyle =
            TextStyle(color = ColorPalette.colorLink, fontSize = 14.sp)
        // The keyboard is always the password type, even when masked is false and the text is
        // shown plainly.
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
        // Masking only changes what is drawn; value and onValueChange still carry the real
        // characters.
        val visualTransformation =
            if (!masked) VisualTransformation.None else PasswordVisualTransformation()
        // remember(state) keeps one callback per MutableState instance, so recomposition builds no
        // new onFocusChanged handler unless the caller passes a different state. The 7 is passed
        // through unchanged.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().onFocusChanged(remember(state) { StateSetterCallback(state, 7) }),
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            visualTransformation = visualTransformation,
            decorationBox = { innerTextField: @Composable () -> Unit ->
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The placeholder depends only on showPlaceholder (the caller passes whether the
                    // text is empty), not on value itself. An
                    // empty placeholder falls back to the fixed string. It is drawn under
                    // innerTextField because it comes first in the Box.
                    if (showPlaceholder) {
                        Text(
                            text = placeholder.ifEmpty { "请输入密码" },
                            color = ColorPalette.colorSuccess,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // The decoration box must call innerTextField exactly once, or the editable
                    // text is not shown.
                    innerTextField()
                }
            }
        )
    }
}
