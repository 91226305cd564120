/*
 * Requests a screenshot for the current device's cloudDev. ScreenshotUrlCallback, given this view
 * model and the isScreenshot flag, handles a successful result.
 */
package com.zenbero.app.feature.device.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.model.request.ScreenshotParam
import com.zenbero.app.core.net.result.NetResultHandler
import kotlinx.coroutines.delay

suspend fun DeviceControlViewModel.RequestScreenshotAction(isScreenshot: Boolean) {
    // A missing device or cloudDev yields an empty string, and the request is still sent.
    val cloudDev = device.value?.cloudDev.orEmpty()
    val screenshotParam = ScreenshotParam(instanceCode = listOf(cloudDev))
    NetResultHandler.collectResult(
        scope = viewModelScope,
        flow = pageRepository.screenshot(screenshotParam).toStateFlow(),
        onSuccess = ScreenshotUrlCallback(this@RequestScreenshotAction, isScreenshot),
    )
    // The capture dialog closes 500 ms after collection is started.
    delay(500)
    captureDialogVisible.value = false
}
