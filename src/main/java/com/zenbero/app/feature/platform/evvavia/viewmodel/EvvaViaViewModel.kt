/*
 * Holds the device-settings screen's state: a flag for each SettingsItem plus the setting6 and
 * setting17 values. These are filled first from the locally stored config and then refreshed from
 * the network. ConfigSaver writes the same public mutable flows after it saves a config. The
 * preview sheet's submit hides the sheet and hands the response to EvvaViaCallback.
 */
package com.zenbero.app.feature.platform.evvavia.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.catalog.SettingsItem
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.model.request.PreviewParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 云机设置ViewModel
 *
 * @see BaseViewModel
 */
class EvvaViaViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    /**
     * Public and mutable so ConfigSaver can write it, while the UI reads the read-only
     * settingFlagsState view.
     */
    val _settingFlagsState = MutableStateFlow<Map<SettingsItem, Boolean>>(emptyMap())
    val settingFlagsState = _settingFlagsState.asStateFlow()
    /**
     * settingStates and repository are getter aliases that return the same objects each time.
     */
    val settingStates get() = settingFlagsState
    val repository get() = pageRepository

    /** The preview-image sheet (quality and refresh interval of the home thumbnails). */
    val previewSheetVisible = MutableStateFlow(false)

    private val _switchState = MutableStateFlow<Boolean>(false)
    val switchLive = _switchState.asStateFlow()

    val _setting6State = MutableStateFlow<Int>(0)
    val setting6Live = _setting6State.asStateFlow()

    val _setting17State = MutableStateFlow<Int>(0)
    val setting17Live = _setting17State.asStateFlow()

    /**
     * 初始化：根据本地config填充表单
     */
    init {
        viewModelScope.launch {
            val config = appState.deviceConfig.value
            val statusMap = mutableMapOf<SettingsItem, Boolean>()
            // Every SettingsItem gets an entry, and a null config or a missing key gives false.
            // With no stored config, all flags are false and both ints are 0.
            SettingsItem.entries.forEach { item ->
                statusMap[item] = config?.getSettingAsBoolean(item.netParamKey) ?: false
            }
            _setting6State.value = config?.getSettingValue("setting6") ?: 0
            _setting17State.value = config?.getSettingValue("setting17") ?: 0
            // 获取settingX参数并填充表单
            _settingFlagsState.value = statusMap
        }
        // The network refresh starts after the local fill is launched. Its result goes to
        // EvvaViaCallback with 0, while previewSubmit passes 1.
        refreshDeviceConfig()
    }

    /**
     * 从网络加载设备配置
     */
    fun refreshDeviceConfig() {
        NetResultHandler.collectResult(
            scope = viewModelScope,
            flow = pageRepository.deviceConfig().toStateFlow(),
            showToast = false,
            onSuccess = { EvvaViaCallback(this, 0).invoke(it) }
        )
    }

    fun onBackClick() = navigateBack()

    /** The preview sheet's confirm: device/setting/screenshots, then the stored config is reloaded. */
    fun previewSubmit(imageQuality: Int, screenshotsRate: Int) {
        // The sheet is hidden only on success, so a failed submit leaves it open for another try.
        NetResultHandler.collectResult(
            scope = viewModelScope,
            flow = pageRepository.previewSubmit(PreviewParam(imageQuality, screenshotsRate)).toStateFlow(),
            onSuccess = {
                previewSheetVisible.value = false
                EvvaViaCallback(this, 1).invoke(it)
            }
        )
    }
}
