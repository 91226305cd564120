/*
 * Backs the screen that shows the devices inside one group. It loads that group's devices on
 * creation, and again whenever loadDevices is called, for example by refreshFlagCollector after a
 * later screen sets the refresh flag. The group id and name come from the "id" and "nick"
 * navigation arguments. Row actions either open the group check screen or remove a device from its
 * group, and their results go to DeviceGroupChildrenCallback under a kind number.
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

class DeviceGroupChildrenViewModel(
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

    // 当前分组 ID
    val groupIdFlow = savedStateHandle.getStateFlow("id", "")

    // 当前分组名称
    val nickFlow = savedStateHandle.getStateFlow("nick", "")

    /** The ⋯ sheet (rename / delete group). */
    val refreshing = MutableStateFlow(false)
    val refreshingFlow = refreshing.asStateFlow()

    /** The delete-group confirmation. */
    val loadingMore = MutableStateFlow(false)
    val loadingMoreFlow = loadingMore.asStateFlow()

    /** The rename-group dialog. */
    val selecting = MutableStateFlow(false)
    val selectingFlow = selecting.asStateFlow()

    /** The pull-to-refresh indicator. */
    val deleting = MutableStateFlow(false)
    val deletingFlow = deleting.asStateFlow()

    /**
     * The first load starts only after every flow above exists, since Kotlin runs property
     * initializers and init blocks in textual order.
     */
    init {
        loadDevices()
    }

    /**
     * Reads groupIdFlow.value at call time, so every reload uses the current argument. A failed
     * load shows the error state (k_2 kind 7's role; no "error" route is registered).
     */
    fun loadDevices() {
        NetResultHandler.collectResult(
            viewModelScope,
            repository.deviceList(DeviceParam(groupIdFlow.value)).toStateFlow(),
            false,
            onError = { deleting.value = false; loadState.value = uistate.LoadError },
            onSuccess = DeviceGroupChildrenCallback(this, 0)
        )
    }

    fun onBackClick() {
        navigateBack()
    }

    fun onItemClick(entity: DeviceEntity) {
        // For example, a device with id "42" gives "device/group/check?device_id=42", and the
        // query key matches the one DeviceGroupCheckViewModel reads.
        navigateTo("device/group/check" + "?device_id=" + entity.id)
    }

    fun onDeleteClick(entity: DeviceEntity) {
        // removeFromGroup takes a list, so the single id is wrapped in one. Success goes to
        // DeviceGroupChildrenCallback with kind 3, and no onError is passed here.
        val deviceIds = mutableListOf(entity.id)
        NetResultHandler.collectResult(
            viewModelScope,
            repository.removeFromGroup(deviceIds).toStateFlow(),
            onSuccess = DeviceGroupChildrenCallback(this, 3)
        )
    }
}
