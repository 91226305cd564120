/*
 * A RowScope composable lambda that shows the fixed device-list title in the link colour at 15sp.
 */
package com.zenbero.app.feature.grouping.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors as ColorPalette

val DeviceListTitleComposable: @Composable RowScope.() -> Unit = {
    Text(
        text = "设备列表",
        modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
        color = ColorPalette.colorLink,
        fontSize = 15.sp
    )
}
