/*
 * Drives the plan upgrade selection screen. It loads Android system versions once, parses the
 * deviceIds argument, and requests spec price menus whenever that list is non-empty. The UI writes
 * version, menu and spec indexes into the internal flows, then calls selectSpec, which looks up
 * the matching device spec, stores its ID and name, and sets canConfirm.
 */
package com.zenbero.app.feature.platform.combo.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.entity.SystemVersionEntity
import com.zenbero.app.core.model.request.DeviceIdsParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class PlanUpgradeSelectViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    private val pageRepository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    /**
     * The saved JSON string passes through DeviceIdsParser, and the default "" yields an empty
     * list, so no spec request is made. Init collects this flow in viewModelScope, which keeps it
     * subscribed while the model lives.
     */
    private val deviceIdsListFlow = savedStateHandle
        .getStateFlow("deviceIds", "")
        .let { source -> flow<List<String>> { source.collect(DeviceIdsParser(this)) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())


    private val _systemVersions = MutableStateFlow(emptyList<SystemVersionEntity>())
    val systemVersions = _systemVersions.asStateFlow()


    internal val _selectedVersionIndex = MutableStateFlow(0)
    val selectedVersionIndex = _selectedVersionIndex.asStateFlow()

    private val _menuList = MutableStateFlow(emptyList<DeviceMenuEntity>())
    val menuList = _menuList.asStateFlow()


    /**
     * -1 means nothing is chosen yet. With these defaults (version 0, spec -1), selectSpec finds
     * no device.
     */
    internal val _selectedMenuIndex = MutableStateFlow(-1)
    internal val _selectedSpecIndex = MutableStateFlow(-1)

    val selectedMenuIndex = _selectedMenuIndex.asStateFlow()

    val selectedSpecIndex = _selectedSpecIndex.asStateFlow()


    private val _canConfirm = MutableStateFlow(false);
    val canConfirm = _canConfirm.asStateFlow()


    //选中规格的ID和名称

    var selectedSpecId: String? = null
    var selectedSpecName: String? = null

    init {
        NetResultHandler.collectResult(
            viewModelScope,
            pageRepository.androidSystemVersion().toStateFlow(),
            onSuccess = { versions -> _systemVersions.value = versions.orEmpty() }
        )
        deviceIdsListFlow
            .onEach {
                // Each distinct non-empty list starts a new request, and every successful response
                // overwrites _menuList.
                if (it.isNotEmpty()) {
                    val param = DeviceIdsParam(it)
                    NetResultHandler.collectResult(
                        viewModelScope,
                        pageRepository.specPriceRange(param).toStateFlow(),
                        onSuccess = { menus -> _menuList.value = menus.orEmpty() }
                    )
                }
            }
            .launchIn(viewModelScope)
    }


    fun selectSpec() {
        val systemVersion = _systemVersions.value.getOrNull(_selectedVersionIndex.value)
        // Child specs of all menus are flattened into one list and then filtered by the chosen
        // version's roomVersion, so the menu index counts positions across menus.
        val flatMap = _menuList.value.flatMap { it.children }
        val devices = flatMap.filter {
            it.roomVersion == systemVersion?.roomVersion
        }
        // A spec is picked only when the version index equals the spec index. The menu index then
        // selects a position in the filtered list. Example: version 1, spec 1, menu 2 picks the
        // third spec matching version 1's roomVersion. Version 1 with spec 0 picks nothing.
        val selectedDevice = devices.mapIndexed { index, deviceSpecEntity ->
            if (_selectedVersionIndex.value == _selectedSpecIndex.value && index == _selectedMenuIndex.value)
                deviceSpecEntity
            else null
        }.firstOrNull { it != null }
        // With no match, only canConfirm is cleared, and the earlier selectedSpecId and
        // selectedSpecName stay as they were.
        if (selectedDevice == null) {
            _canConfirm.value = false
        } else {
            _canConfirm.value = true
            selectedSpecId = selectedDevice.deviceSpecId
            selectedSpecName = selectedDevice.name
        }
    }
}
