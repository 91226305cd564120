/*
 * Four factories each return a composable lambda that lists system names and passes the tapped
 * name, not its position, to onSelect. systemPickerSheetContent fills a ColumnScope inside
 * ComposeScreens.contentContainer. The other three fill a RowScope with a prompt or label and then
 * a LazyRow of names. systemPromptRowContent and systemSelectRowContent have identical bodies.
 * Because the callback gets the string, two equal names in the list cannot be told apart.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ComposeScreens
import common.FontSizes
import theme.AppColors as ColorPalette
import theme.AppColors

/**
 * Bottom sheet body that lists [systems]; a tapped entry is passed to [onSelect].
 */
internal fun systemPickerSheetContent(
    systems: List<String>,
    onSelect: (String) -> Unit
): @Composable ColumnScope.() -> Unit = {
    ComposeScreens.contentContainer {
        // A plain Column composes every entry at once, and an empty list gives an empty column.
        Column {
            // fillMaxWidth comes before clickable, so the tap area covers the whole line and not
            // just the text.
            systems.forEach { system ->
                Text(
                    text = system,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(system) }
                )
            }
        }
    }
}

/**
 * Row content with the "请选择系统：" prompt followed by a horizontal list of [systems].
 */
internal fun systemPromptRowContent(
    systems: List<String>,
    onSelect: (String) -> Unit
): @Composable RowScope.() -> Unit = {
    Text(
        text = "请选择系统：",
        color = AppColors.promptText,
        fontSize = FontSizes.of(13)
    )
    LazyRow {
        // Entries are created by position, and the click handler reads systems[index] again at tap
        // time from the list the lambda captured.
        items(systems.size) { index ->
            Text(
                text = systems[index],
                modifier = Modifier.clickable { onSelect(systems[index]) }
            )
        }
    }
}

/**
 * Second row content with the "请选择系统：" prompt followed by a horizontal list of [systems].
 */
internal fun systemSelectRowContent(
    systems: List<String>,
    onSelect: (String) -> Unit
): @Composable RowScope.() -> Unit = {
    Text(
        text = "请选择系统：",
        color = AppColors.promptText,
        fontSize = FontSizes.of(13)
    )
    LazyRow {
        // The lookup matches systemPromptRowContent, so choosing either function gives the same
        // output.
        items(systems.size) { index ->
            Text(
                text = systems[index],
                modifier = Modifier.clickable { onSelect(systems[index]) }
            )
        }
    }
}

/**
 * Row content with the padded "选择系统:" label followed by a horizontal list of [systems].
 */
internal fun systemLabelRowContent(
    systems: List<String>,
    onSelect: (String) -> Unit
): @Composable RowScope.() -> Unit = {
    Text(
        text = "选择系统:",
        modifier = Modifier.padding(start = 15.dp, top = 20.dp, bottom = 20.dp),
        color = ColorPalette.colorLabel,
        fontSize = FontSizes.of(13)
    )
    LazyRow {
        // Only the label is padded. The names have no padding, and the LazyRow sets no spacing, so
        // adjacent names sit with no gap between them.
        items(systems.size) { index ->
            Text(
                text = systems[index],
                modifier = Modifier.clickable { onSelect(systems[index]) }
            )
        }
    }
}
