/*
 * Draws a box that fills the available space with the stored color and places the stored content
 * inside the given padding. The same padding values are also handed on to the content.
 */
package app.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

/**
 * Fills the available space with [backgroundColor] and shows [content] inside the given padding.
 */
class PaddedContent(val backgroundColor: Long, val content: @Composable (PaddingValues) -> Unit) {

    @Composable operator fun invoke(padding: PaddingValues) {
        // The background comes before padding in the chain, so the color also covers the padded
        // margin, and toULong keeps the bits, so the Long must already hold a packed Compose
        // color.
        Box(Modifier.fillMaxSize().background(Color(backgroundColor.toULong()), RectangleShape).padding(padding)) {
            content(padding)
        }
    }
}
