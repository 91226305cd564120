/*
 * Sends a screenshot request with the given parameters through the repository and hands the
 * resulting state flow to NetResultHandler in viewModelScope, with a HomeViewModelCallback as the
 * success handler.
 */
package com.zenbero.app.feature.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.ScreenshotParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow

/**
 * 截屏任务
 */
class TakeScreenshotTask(
    private val model: HomeViewModel,
    private val params: ScreenshotParam
) {

    /**
     * 请求截屏
     */
    fun execute() {
        val scope = model.viewModelScope
        val resultFlow = model.pageRepository.screenshot(params).toStateFlow()
        NetResultHandler.collectResult(scope, resultFlow, onSuccess = HomeViewModelCallback(model, 7))
    }

}
