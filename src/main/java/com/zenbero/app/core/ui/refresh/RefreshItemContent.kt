package com.zenbero.app.core.ui.refresh

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 列表首项内容。
 */
internal val RefreshItemContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier)
}
