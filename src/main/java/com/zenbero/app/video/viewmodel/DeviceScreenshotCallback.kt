/*
 * Handles device-screen results for VePhoneViewModel. Mode 0 rebuilds devices, checking only
 * entries whose id equals veTicket. Other modes store a Screenshot's first URL in screenshotUrl
 * and launch LoadScreenshotCoroutine to fetch it.
 */
package com.zenbero.app.video.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.Screenshot
import kotlinx.coroutines.launch

/** Mode 0 fills the device list, any other mode loads a screenshot. */
class DeviceScreenshotCallback(
    val viewModel: VePhoneViewModel,
    val mode: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                val list = data as List<DeviceEntity>?
                viewModel.devices.clear()
                // The list is cleared first, so a null result leaves devices empty rather than
                // stale.
                if (list != null) {
                    val vePhoneViewModel = viewModel
                    for (deviceEntity in list) {
                        deviceEntity.isChecked = deviceEntity.id == vePhoneViewModel.veTicket
                        vePhoneViewModel.devices.add(deviceEntity)
                    }
                }
            }
            else -> {
                val screenshotUrl = viewModel.screenshotUrl
                val screenshot = data as Screenshot?
                if (screenshot != null) {
                    val url = screenshot.screenshotData?.firstOrNull()?.url
                    // A missing data list or an empty one stores an empty string, and the download
                    // is still launched with it.
                    screenshotUrl.value = url ?: ""
                    val value = screenshotUrl.value
                    viewModel.viewModelScope.launch(block = LoadScreenshotCoroutine(value, viewModel))
                }
            }
        }
    }
}
