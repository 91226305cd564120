/*
 * Backs the root list of device groups. It fetches the group list on creation and whenever
 * loadGroups is called again, and GroupRootResultHandler writes each result into the public
 * mutable flows. Kind 0 stores a loaded list, while any other kind clears refreshing and calls
 * loadGroups, so that path ends in a reload.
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

class DeviceGroupRootViewModel(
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

    /** The add-group dialog. */
    val refreshing = MutableStateFlow(false)
    val refreshingFlow = refreshing.asStateFlow()

    /** The pull-to-refresh indicator. */
    val busy = MutableStateFlow(false)
    val busyFlow = busy.asStateFlow()

    init {
        loadGroups()
    }

    /**
     * Each call starts a fresh request. On success, kind 0 stores the groups, marks the state as
     * loaded and clears busy.
     */
    fun loadGroups() {
        NetResultHandler.collectResult(
            viewModelScope,
            repository.getDeviceGroupList().toStateFlow(),
            false,
            onSuccess = GroupRootResultHandler(this, 0)
        )
    }
}
