/*
 * Passes 截图失败 (screenshot failed) to d_2.a0, and FetchBitmapCoroutine runs it on the main
 * dispatcher.
 */
package com.zenbero.app.core.utils

import com.bumptech.glide.d_2

class NotifyCaptureFailedOnError(
) {
    suspend operator fun invoke() {
        d_2.a0("截图失败")
    }
}
