/*
 * Passes the save outcome to d_2.b0 or d_2.a0, then recycles the bitmap in both cases, so callers
 * must not use it afterwards.
 */
package com.zenbero.app.core.utils

import android.graphics.Bitmap
import com.bumptech.glide.d_2

class SaveSuccessHandler(private val success: Boolean, private val bmp: Bitmap) {
    fun handle() {
        if (success) {
            d_2.b0("截屏已保存到相册")
        } else {
            d_2.a0("图片保存失败，请重试")
        }
        bmp.recycle()
    }
}
