/*
 * Passes the same message as ShowSavedToast, 已保存到相册 (saved to album), to d_2.a0.
 */
package com.zenbero.app.core.utils

import com.bumptech.glide.d_2

class ShowSavedToastAlt(
) {
    suspend operator fun invoke() {
        d_2.a0("已保存到相册")
    }
}
