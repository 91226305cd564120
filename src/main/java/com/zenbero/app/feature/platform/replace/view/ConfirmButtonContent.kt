/*
 * Supplies the confirm button's row content, a single text with a fixed label, inside the caller's
 * RowScope.
 */
package com.zenbero.app.feature.platform.replace.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ConfirmButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        Text("确定")
    }
}
