package com.zenbero.app.feature.grouping.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.net.result.collect
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import extensions.toStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Devices in one group, from the "id" and "nick" navigation arguments; empty strings when absent.
 */
class DeviceGroupChildrenViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    val repository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    // 加载状态
    private val loadState = MutableStateFlow<uistate.DeviceState>(uistate.DefaultDeviceState)
    val loadStateFlow = loadState.asStateFlow()

    // 设备列表
    private val devices = MutableStateFlow<List<DeviceEntity>>(emptyList())
    val devicesFlow = devices.asStateFlow()

    // 当前分组 ID
    val groupIdFlow = savedStateHandle.getStateFlow("id", "")

    // 当前分组名称
    val nickFlow = savedStateHandle.getStateFlow("nick", "")

    private val refreshing = MutableStateFlow(false)
    val refreshingFlow = refreshing.asStateFlow()

    private val loadingMore = MutableStateFlow(false)
    val loadingMoreFlow = loadingMore.asStateFlow()

    private val selecting = MutableStateFlow(false)
    val selectingFlow = selecting.asStateFlow()

    private val deleting = MutableStateFlow(false)
    val deletingFlow = deleting.asStateFlow()

    init {
        loadDevices()
    }

    /**
     * Reads groupIdFlow.value at call time, so every reload uses the current argument. A null list
     * becomes empty; any error navigates to "error".
     */
    fun loadDevices() {
        collect(
            viewModelScope,
            repository.deviceList(DeviceParam(groupIdFlow.value)).toStateFlow(),
            false,
            null,
            { list ->
                devices.value = list ?: emptyList()
                loadState.value = uistate.LoadedState
            },
            { errorMessage -> navigateTo("error") }
        )
    }

    fun onBackClick() {
        navigateBack()
    }

    fun onItemClick(entity: DeviceEntity) {
        // For entity id 42 the route is device/group/check?device_id=42.
        navigateTo("device/group/check" + "?device_id=" + entity.id)
    }

    fun onDeleteClick(entity: DeviceEntity) {
        // Sends a one-element list; the result goes to DeviceGroupChildrenCallback with type 3.
        val deviceIds = mutableListOf(entity.id)
        collect(
            viewModelScope,
            repository.removeFromGroup(deviceIds).toStateFlow(),
            false,
            null,
            DeviceGroupChildrenCallback(this, 3)
        )
    }
}
