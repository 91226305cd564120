/*
 * Lays out the settings page as a column that fills the screen, is padded by the caller's
 * innerPadding and painted with the page background, with three widgets stacked from the top. It
 * holds no state of its own. Every value and callback comes from the caller and goes straight to a
 * widget, so a toggle only fires its callback, and the caller must update the flag before the UI
 * changes.
 */
package com.zenbero.app.feature.setting.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import widgets.FloatingBallSettingItem
import widgets.MenuList
import widgets.SettingsActionList
import theme.AppColors as ColorPalette

@Composable
fun SettingScreenContent(
    title: String,
    onTitleClick: (Int) -> Unit,
    subtitle: String,
    onSubtitleClick: () -> Unit,
    subtitleEnabled: Boolean,
    onSubtitleEnabledChange: (Boolean) -> Unit,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onDismiss: (Boolean) -> Unit,
    innerPadding: PaddingValues
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .background(ColorPalette.PageBackground),
        verticalArrangement = Arrangement.Top
    ) {
        MenuList(title = title, onClick = onTitleClick)
        // subtitleEnabled drives this item's switch and is separate from checked, which goes to
        // SettingsActionList below.
        FloatingBallSettingItem(
            subtitle = subtitle,
            onSubtitleClick = onSubtitleClick,
            checked = subtitleEnabled,
            onCheckedChange = onSubtitleEnabledChange
        )
        SettingsActionList(
            checked = checked,
            onCheckedChange = onCheckedChange,
            onDismiss = onDismiss
        )
    }
}
