/*
 * Passes 截图失败 (screenshot failed) to d_2.a0 when a decoded bitmap comes back null.
 */
package com.zenbero.app.core.utils

import com.bumptech.glide.d_2

class NotifyCaptureFailedOnNull(
) {
    suspend operator fun invoke() {
        d_2.a0("截图失败")
    }
}
