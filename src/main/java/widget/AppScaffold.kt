/*
 * Wraps a Material 3 Scaffold with a centre-aligned top bar whose back arrow calls onBack and
 * whose trailing slot holds the caller's actions. The body receives the Scaffold's inner padding
 * and must apply it to stay clear of the bar.
 */
package widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A page with a centred title bar (back arrow, title, actions) over [content]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(
    title: String,
    titleColor: Color,
    topBarColors: TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(),
    actions: @Composable RowScope.() -> Unit = {},
    onBack: () -> Unit,
    containerColor: Color,
    contentColor: Color,
    content: @Composable (PaddingValues) -> Unit
) {
    // containerColor and contentColor have no defaults, so every caller chooses the page
    // background and the default content colour.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(title, color = titleColor) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The arrow is tinted with titleColor as well, so title and back icon
                        // always match; 返回 (Back) is its accessibility label.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = titleColor)
                    }
                },
                actions = actions,
                colors = topBarColors
            )
        },
        containerColor = containerColor,
        contentColor = contentColor,
        content = content
    )
}
