package com.bumptech.glide

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * App composables the shrinker merged under this name (not Glide): only the members the compiled
 * screens call so far.
 */
object d_2 {
    /** A mipmap or drawable shown at its own size. */
    @JvmStatic
    @Composable
    fun l(res: Int, modifier: Modifier? = null, contentDescription: String? = null) {
        Image(painterResource(res), contentDescription, modifier ?: Modifier)
    }

    /** While [visible], a dim layer over the page that takes the taps (to [onClick]) with [content] centred. */
    @JvmStatic
    @Composable
    fun B(visible: Boolean, onClick: () -> Unit, modifier: Modifier?, content: @Composable () -> Unit) {
        if (!visible) return
        Box(
            (modifier ?: Modifier).fillMaxSize().background(Color(0x66000000))
                .clickable(remember { MutableInteractionSource() }, null, onClick = onClick),
            contentAlignment = Alignment.Center
        ) { content() }
    }
}
