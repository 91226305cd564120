package com.zenbero.app.feature.device.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.core.utils.ExpireTimeUtils
import com.zenbero.app.navigation.NavigationEventHolder
import devicelist.DeviceListType
import extensions.processBindNullable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import loadstate.DefaultDeviceState
import loadstate.DeviceOperationState
import loadstate.DeviceStatus
import loadstate.EmptyState
import loadstate.LoadedState
import paging.Page
import tabs.AuthorizeAction

class DeviceManagementViewModel(
    appState: AuthSessionStore,
    private val pageRepository: PageRepository,
    navigator: NavigationEventHolder,
) : BaseViewModel(appState, navigator) {
    /**
     * Each of these per-tab lists has one entry per AuthorizeAction, in entry order. A tab index
     * must stay within that count.
     */
    private val tabStatusFlows = AuthorizeAction.entries.map { MutableStateFlow<DeviceOperationState>(DefaultDeviceState) }
    private val tabSyncFlows = AuthorizeAction.entries.map { MutableStateFlow(DeviceStatus.IDLE) }

    val tabStatusStates: List<StateFlow<DeviceOperationState>> = tabStatusFlows.map { it.asStateFlow() }
    val tabSyncStates: List<StateFlow<DeviceStatus>> =tabSyncFlows.map { it.asStateFlow() }
    val selectedTab = MutableStateFlow(0)
    val selectedTabState = selectedTab.asStateFlow()
    val pageNumbers = AuthorizeAction.entries.map { 1 }
    val searchValue = MutableStateFlow("")
    val searchValueState = searchValue.asStateFlow()
    val tabLoaded = AuthorizeAction.entries.map { false }.toMutableList()
    val isRefreshing = MutableStateFlow(false)
    val isRefreshingState = isRefreshing.asStateFlow()

    private val tabSelectionFlows = AuthorizeAction.entries.map { MutableStateFlow(false) }
    val isAllItemsSelected: List<StateFlow<Boolean>> = tabSelectionFlows.map { it.asStateFlow() }

    /**
     * These lists are sized by DeviceListType entries, not AuthorizeAction.
     */
    private val _listStates = DeviceListType.entries.map { MutableStateFlow<List<DeviceEntity>>(emptyList()) }
    private val _detailStates = DeviceListType.entries.map { MutableStateFlow<List<String>>(emptyList()) }
    private val _checkedStates = DeviceListType.entries.map { MutableStateFlow(false) }
    val listStates = _listStates.map { it.asStateFlow() }
    val detailStates = _detailStates.map { it.asStateFlow() }
    val checkedStates = _checkedStates.map { it.asStateFlow() }
    val nearExpireCount = MutableStateFlow(0)
    val nearExpireCountState = nearExpireCount.asStateFlow()
    val totalDevicesCount = MutableStateFlow(0)
    val totalDevicesCountState = totalDevicesCount.asStateFlow()
    val selectAllMode = MutableStateFlow(false)
    val selectAllModeState = selectAllMode.asStateFlow()
    val deleteMode = MutableStateFlow(false)
    val deleteModeState = deleteMode.asStateFlow()
    val offlineSearch = MutableStateFlow(false)
    // Exposes the same flow instance, typed read-only.
    val offlineSearchState: StateFlow<Boolean> = offlineSearch
    val inputText = MutableStateFlow("")
    val inputTextState: StateFlow<String> = inputText

    init {
        // Only the initially selected tab (0) is fetched eagerly. Other tabs load on first
        // ensureLoaded.
        ensureLoaded(selectedTab.value)
    }

    fun ensureLoaded(tabIndex: Int) {
        if (!tabLoaded[tabIndex]) {
            // Set before the request starts, so repeated calls while a load is in flight do not
            // send duplicate requests.
            tabLoaded[tabIndex] = true
            loadDevices(tabIndex)
        }
    }

    fun loadDevices(tabIndex: Int) {
        // Falls back to the default state only for a first-page load that is already marked
        // LOADING.
        if (tabSyncFlows[tabIndex].value == DeviceStatus.LOADING && pageNumbers[tabIndex] == 1) {
            tabStatusFlows[tabIndex].value = DefaultDeviceState
        }
        // Tab 0 requests the full device list. Every other tab requests the due-device list with
        // the same parameters.
        if (tabIndex == 0) {
            val body = DeviceParam()
                .apply {
                    searchValue = this@DeviceManagementViewModel.searchValue.value
                    groupId = "0"
                }
            NetResultHandler.launchRequest(
                viewModelScope,
                pageRepository.deviceList(body).processBindNullable(),
                false,
                onSuccess = { applyDeviceListLoad(tabIndex, it) },
                onError = {},
            )
            return
        }
        val body = DeviceParam()
            .apply {
                searchValue = this@DeviceManagementViewModel.searchValue.value
                groupId = "0"
            }
        NetResultHandler.launchRequest(
            viewModelScope,
            pageRepository.dueDeviceList(body).processBindNullable(),
            false,
            onSuccess = { applyDeviceListLoad(tabIndex, it) },
            onError = {},
        )
    }

    /** True when the selected tab has devices and every one of their cloudDev values is in the tab's id list. */
    val allSelectedDevicesValid: Boolean
        get() {
            val selected = _listStates[selectedTab.value].value
            // Without this, all() on an empty list would report true.
            if (selected.isEmpty()) return false
            val ids = _detailStates[selectedTab.value].value
            return selected.all { it.cloudDev in ids }
        }

    fun applyDeviceListLoad(tabIndex: Int, payload: Page<DeviceEntity>?) {
        // A null page or null records is treated as an empty list and ends in EmptyState.
        val list = payload?.records.orEmpty()
        _listStates[tabIndex].value = list
        // Each fresh load clears the tab's select-all flag, so a selection never carries over to
        // new data.
        tabSelectionFlows[tabIndex].value = false
        tabSyncFlows[tabIndex].value = DeviceStatus.COMPLETED
        if (list.isEmpty()) {
            tabStatusFlows[tabIndex].value = EmptyState
        } else {
            tabStatusFlows[tabIndex].value = LoadedState
        }
        // Only the full list (tab 0) updates the count. Devices with a null expireTime are not
        // counted.
        if (tabIndex == 0) {
            nearExpireCount.value = list.count { device ->
                device.expireTime?.let(ExpireTimeUtils::isWithinThreeDays) == true
            }
        }
    }
}
