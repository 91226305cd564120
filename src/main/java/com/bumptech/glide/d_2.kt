package com.bumptech.glide

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zenbero.app.core.utils.ApiEnvConfig

/**
 * App helpers the shrinker merged into this holder (not Glide). [a0] tells of a failure and [b0]
 * of a success, each as a short toast; callers on any thread are served on the main thread. [l]
 * draws a drawable or mipmap resource.
 */
object d_2 {
    @JvmStatic
    @Composable
    fun l(id: Int, modifier: Modifier = Modifier, contentDescription: String? = null) =
        Image(painterResource(id), contentDescription, modifier)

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
