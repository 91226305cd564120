package com.bumptech.glide

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig

/**
 * App helpers the shrinker merged into this holder (not Glide). [a0] tells of a failure and [b0]
 * of a success, each as a short toast; callers on any thread are served on the main thread.
 */
object d_2 {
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
