/*
 * Handles a screenshot result for DeviceControlViewModel; a null result changes nothing. Otherwise
 * it stores the first screenshot URL, or an empty string when none exists, and then either
 * launches a bitmap load from it or records the capture time, depending on isControl.
 */
package com.zenbero.app.feature.device.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.Screenshot
import kotlinx.coroutines.launch

class ScreenshotUrlCallback(private val viewModel: DeviceControlViewModel, private val isControl: Boolean) : (Screenshot?) -> Unit {
    override fun invoke(screenshot: Screenshot?) {
        screenshot?.let { data ->
            viewModel.currentScreenshot.value = data.screenshotData?.firstOrNull()?.url ?: ""
            if (isControl) {
                // Reads back the URL just stored, which may be the empty string.
                val text = viewModel.currentScreenshot.value
                viewModel.viewModelScope.launch {
                    viewModel.LoadScreenshotBitmap(url = text)
                }
            } else {
                // Wall-clock milliseconds at the moment the result arrived.
                viewModel.captureTimestamp.value = System.currentTimeMillis()
            }
        }
    }
}
