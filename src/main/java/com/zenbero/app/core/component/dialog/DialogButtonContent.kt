/*
 * Draws one fixed dialog button label whose text, color, size and weight depend only on kind. The
 * companion holds one shared instance for each kind from 0 to 4. Each is used as a button row's
 * content lambda, so the caller passes the RowScope and composer arguments, which invoke accepts
 * but never reads.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppColors

/**
 * Button labels used by the dialogs, selected by [kind].
 */
class DialogButtonContent(
    val kind: Int,
) : Function3<RowScope, Any?, Int, Unit> {

    companion object {
        @JvmField
        val cancelButton: DialogButtonContent = DialogButtonContent(0)

        @JvmField
        val acknowledgeButton: DialogButtonContent = DialogButtonContent(1)

        @JvmField
        val cancelAccentButton: DialogButtonContent = DialogButtonContent(2)

        @JvmField
        val searchButton: DialogButtonContent = DialogButtonContent(3)

        @JvmField
        val cancelDefaultButton: DialogButtonContent = DialogButtonContent(4)
    }

    @Composable
    override fun invoke(p1: RowScope, p2: Any?, p3: Int) {
        // Kind 4 has no branch of its own. It falls to the else case along with any kind outside 0
        // to 3, and that case draws the same label as kind 0.
        when (kind) {
            0 -> {
                Text(
                    text = "取消",
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold,
                )
                return
            }

            1 -> {
                Text(
                    text = "我已知晓",
                    color = Color.White,
                    fontSize = 16.sp,
                )
                return
            }

            // Kind 2 is the only label drawn in the theme text color instead of white.
            2 -> {
                Text(
                    text = "取消",
                    color = AppColors.textColor,
                    fontSize = 16.sp,
                )
                return
            }

            // Kind 3 alone uses 14 sp. Kinds 1 and 2 use 16 sp, while kind 0 and the default keep
            // the default size and use extra bold instead.
            3 -> {
                Text(
                    text = "搜索",
                    color = Color.White,
                    fontSize = 14.sp,
                )
                return
            }

            else -> {
                Text(
                    text = "取消",
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold,
                )
                return
            }
        }
    }
}
