package app.ui.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.s2_2
import androidx.compose.foundation.o_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.f0_2

/**
 * Fills the available space with [backgroundColor] and shows [content] inside the given padding.
 */
class PaddedContent(val backgroundColor: Long, val content: @Composable (s2_2) -> Unit) {

    /**
     * The same padding goes to the box modifier and is also handed to content.
     */
    @Composable operator fun invoke(padding: s2_2) {
        // The box takes its modifiers from the background color and the padding given to this
        // call.
        Box(d_2.q(o_2.f(g3_2.c, backgroundColor, f0_2.a), padding)) {
            content(padding)
        }
    }
}
