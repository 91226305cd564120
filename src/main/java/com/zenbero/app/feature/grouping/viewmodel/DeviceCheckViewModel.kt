/*
 * Holds the state for picking devices. On creation it requests the device list once, and the
 * success callback receives the result. Each mutable StateFlow is public so that code outside the
 * class, such as toggleCheckedIdAction, can write to it, while the screen reads the read-only
 * ...Flow views. The checked selection is a list of device ids, toggled one id at a time.
 */
package com.zenbero.app.feature.grouping.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.core.net.result.toStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DeviceCheckViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    val repository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    // 加载状态
    val loadState = MutableStateFlow<uistate.DeviceState>(uistate.DefaultDeviceState)
    val loadStateFlow = loadState.asStateFlow()

    // 设备列表
    val devices = MutableStateFlow<List<DeviceEntity>>(emptyList())
    val devicesFlow = devices.asStateFlow()

    /**
     * Mirrors the "id" navigation argument and reads "" when that argument is absent.
     */
    val deviceIdFlow = savedStateHandle.getStateFlow("id", "")

    // 选中的设备 IDs（可多选）
    val checkedIds = MutableStateFlow<List<String>>(emptyList())
    val checkedIdsFlow = checkedIds.asStateFlow()

    val refreshing = MutableStateFlow(false)
    val refreshingFlow = refreshing.asStateFlow()

    init {
        loadDevices()
    }

    /**
     * The request always uses the fixed DeviceParam("0"), and its result goes to
     * DeviceCheckLoadCallback with kind 0.
     */
    fun loadDevices() {
        NetResultHandler.collectResult(
            viewModelScope,
            repository.deviceList(DeviceParam("0")).toStateFlow(),
            false,
            onSuccess = DeviceCheckLoadCallback(this, 0)
        )
    }
}
