/*
 * Waits 500 ms, then clears loading flag tabIndex in categoryLoadingFlows. tabIndex must be a
 * valid index into that list.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import kotlinx.coroutines.delay

/** 延迟 500ms 后清除当前 tab 的加载标志。 */
class ClearTabFlagDelayed(
    private val model: FileAddViewModel,
    private val tabIndex: Int
) {
    suspend operator fun invoke() {
        delay(500)
        model.categoryLoadingFlows[tabIndex].value = false
    }
}
