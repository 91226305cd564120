/*
 * Draws the decoration around a password text field: a weighted box holding the inner field and a
 * placeholder, then a trailing icon button that toggles visibility. It has the shape of a
 * composable lambda over the inner text field, as a decorationBox takes. Visibility is not stored
 * here but reported through onVisibilityToggle, so the caller must supply a new passwordVisible
 * for the icon to change.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import icons.VisibilityOffIcon

class PasswordFieldDecorator(
    private val passwordVisible: Boolean,
    private val onVisibilityToggle: (Boolean) -> Unit,
    private val password: String,
    // Both variants render the same content.
    val contentVariant: Int,
) : @Composable ((@Composable () -> Unit) -> Unit) {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text area all the width left after the fixed 24.dp icon button.
            Box(
                modifier = Modifier.weight(1f).height(25.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The placeholder shows only while password is empty, and it shares the box with
                // the inner field.
                if (password.isEmpty()) {
                    Text(
                        text = "请输入安全密码",
                        color = AppColors.placeholderText,
                        fontSize = 14.sp,
                    )
                }
                innerTextField()
            }
            // While visible, the button shows VisibilityOffIcon and a content description for
            // hiding the password; otherwise it shows the other vector.
            val visibilityIcon = if (passwordVisible) VisibilityOffIcon.imageVector() else com.bumptech.glide.c_2.H()
            val visibilityContentDesc = if (passwordVisible) "隐藏密码" else "显示密码"
            // The click sends the negated flag, e.g. false becomes true, and leaves updating state
            // to the caller.
            IconButton(
                onClick = { onVisibilityToggle(!passwordVisible) },
                modifier = Modifier.size(24.dp),
            ) {
                Icon(
                    imageVector = visibilityIcon,
                    contentDescription = visibilityContentDesc,
                )
            }
        }
    }
}
