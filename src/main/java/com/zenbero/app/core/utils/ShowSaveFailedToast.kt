/*
 * Passes the fixed message 保存失败 (save failed) to d_2.a0 when invoked.
 */
package com.zenbero.app.core.utils

import com.bumptech.glide.d_2

class ShowSaveFailedToast(
) {
    suspend operator fun invoke() {
        d_2.a0("保存失败")
    }
}
