package com.bumptech.glide

import android.os.Handler
import android.os.Looper
import android.widget.Toast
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
import com.zenbero.app.core.utils.ApiEnvConfig

/**
 * App helpers the shrinker merged into this holder (not Glide): only the members the screens call so
 * far. [a0] tells of a failure and [b0] of a success, each as a short toast; callers on any thread are
 * served on the main thread. [l] draws a drawable or mipmap resource.
 */
object d_2 {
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

    @JvmStatic
    fun a0(msg: String) = toast(msg)

    @JvmStatic
    fun b0(msg: String) = toast(msg)

    private fun toast(msg: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }
}
