/*
 * Provides the building blocks shared by the account pages: a frame with a back bar, a single-line
 * input that can act as a password field, a send-code button driven by a countdown, and a
 * full-width submit button. They hold no state. Values and callbacks come from the calling screen,
 * which owns the view model, so each field shows exactly what the caller passes in.
 */
package password

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/** The account pages' frame: a white bar with back and [title], then the form on the page colour. */
@Composable
internal fun AccountPage(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // statusBarsPadding follows the background, so the page colour also fills the area behind the
    // status bar.
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("返回", color = AppColors.TextPrimary) }
            Text(title, color = AppColors.TextPrimary, fontSize = 17.sp)
        }
        // The caller's content becomes this column's body, inset 15dp on every side.
        Column(Modifier.fillMaxWidth().padding(15.dp), content = content)
    }
}

/** One input; with [visible] given it is a password field with a show / hide switch. */
@Composable
internal fun AccountField(
    value: String,
    onValueChange: (String) -> Unit,
    hint: String,
    visible: Boolean? = null,
    onVisibleChange: (Boolean) -> Unit = {},
    enabled: Boolean = true,
    trailing: (@Composable () -> Unit)? = null,
) {
    // Only visible == false masks the text; null (not a password) and true both show it. A
    // caller's trailing slot replaces the toggle, so a field cannot have both. Example: visible =
    // true shows plain text and a 隐藏 button that calls onVisibleChange(false).
    OutlinedTextField(
        value = value, onValueChange = onValueChange, singleLine = true, enabled = enabled,
        placeholder = { Text(hint) }, modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
        visualTransformation = if (visible == false) PasswordVisualTransformation() else VisualTransformation.None,
        trailingIcon = trailing ?: visible?.let { shown ->
            { TextButton(onClick = { onVisibleChange(!shown) }) { Text(if (shown) "隐藏" else "显示") } }
        },
    )
}

/** The send-code button of a code field: "获取验证码", or the seconds left while counting down. */
@Composable
internal fun SendCodeButton(countdown: Int, onSend: () -> Unit) {
    // Example: countdown 42 shows "42s" and ignores taps; 0 or any negative value shows 获取验证码 and
    // enables the button.
    TextButton(onClick = onSend, enabled = countdown <= 0) { Text(if (countdown > 0) "${countdown}s" else "获取验证码") }
}

/**
 * A full-width button in the accent colour, 25dp below the last field; while enabled is false,
 * taps do nothing.
 */
@Composable
internal fun SubmitButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth().padding(top = 25.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
    ) { Text(text) }
}
