/*
 * Installs a capture callback on the control view model that parses each JSON result with
 * DeviceJsonUtils and runs a DeviceActionRunner built with the given context.
 */
package com.zenbero.app.feature.device.view

import android.content.Context
import com.zenbero.app.core.utils.DeviceJsonUtils
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 使用当前 Context 初始化 viewModel 的 onResult
 */
suspend fun CoroutineScope.NavigatorInitCoroutine(viewModel: DeviceControlViewModel, context: Context) {
    viewModel.onCaptureResult = { json -> DeviceActionRunner(DeviceJsonUtils.fromJson(json), context)() }
}
