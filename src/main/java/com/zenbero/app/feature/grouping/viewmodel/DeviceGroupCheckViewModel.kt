/*
 * Backs the screen that lists device groups for one device. The constructor starts a single
 * group-list request, and GroupCheckResultHandler with kind 0 writes the filtered groups, the
 * loaded state and busy = false back into the public mutable flows. The device comes from the
 * "device_id" argument, which DeviceGroupChildrenViewModel.onItemClick puts into the route.
 */
package com.zenbero.app.feature.grouping.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.core.net.result.toStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DeviceGroupCheckViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    val repository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    // 加载状态
    val loadState = MutableStateFlow<uistate.DeviceState>(uistate.DefaultDeviceState)
    val loadStateFlow = loadState.asStateFlow()

    // 分组列表
    val groups = MutableStateFlow<List<DeviceGroup>>(emptyList())
    val groupsFlow = groups.asStateFlow()

    // 当前设备 ID
    val deviceIdFlow = savedStateHandle.getStateFlow("device_id", "")

    /**
     * GroupCheckResultHandler sets this back to false once a group list arrives.
     */
    val busy = MutableStateFlow(false)
    val busyFlow = busy.asStateFlow()

    /**
     * The request starts only after every flow above exists, because Kotlin runs property
     * initializers and init blocks in textual order.
     */
    init {
        NetResultHandler.collectResult(
            viewModelScope,
            repository.getDeviceGroupList().toStateFlow(),
            false,
            onSuccess = GroupCheckResultHandler(this, 0)
        )
    }
}
