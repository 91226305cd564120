/*
 * Passes the given DeviceConfig to the view model's app state through one suspending save call.
 */
package com.zenbero.app.feature.home.viewmodel

import com.zenbero.app.core.model.entity.DeviceConfig

/**
 * 保存设备配置任务
 */
class SaveDeviceConfigTask(
    private val model: HomeViewModel,
    private val config: DeviceConfig
) {
    suspend fun execute() {
        model.appState.saveDeviceConfig(config)
    }
}
