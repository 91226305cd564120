package com.zenbero.app.feature.platform.evvavia.viewmodel

import androidx.lifecycle.viewModelScope
import app.catalog.SettingsItem
import com.zenbero.app.core.model.entity.DeviceConfig
import kotlinx.coroutines.launch

/**
 * 配置保存助手类
 * 
 * 负责将配置保存到本地并刷新UI展示
 * 
 * @param model 云机设置ViewModel
 * @param config 需要保存的设备配置
 */
class ConfigSaver(private val model: EvvaViaViewModel, private val config: DeviceConfig) {
    /**
     * 保存配置到本地
     * 
     * 将DeviceConfig写入本地，并刷新表单展示
     */
    suspend fun save() {

        // save() suspends until this write returns. Only then is the refresh launched, so it reads
        // deviceConfig after the save.
        model.appState.saveDeviceConfig(config)
        // 启动协程刷新表单
        model.viewModelScope.launch {
            // 读取本地最新配置
            val savedConfig = model.appState.deviceConfig.value

            // 构建配置状态映射
            val statusMap = mutableMapOf<SettingsItem, Boolean>()
            // This mapping matches the one in EvvaViaViewModel's init: each SettingsItem gets
            // an entry, and false stands for an absent config or key.
            SettingsItem.entries.forEach { item ->
                statusMap[item] = savedConfig?.getSettingAsBoolean(item.netParamKey) ?: false
            }

            // 更新UI状态
            model._setting6State.value = savedConfig?.getSettingValue("setting6") ?: 0
            model._setting17State.value = savedConfig?.getSettingValue("setting17") ?: 0
            model._settingFlagsState.value = statusMap
        }
    }
}
