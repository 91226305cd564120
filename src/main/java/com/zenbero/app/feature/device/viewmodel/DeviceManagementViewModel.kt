/*
 * Keeps one device list per DeviceListType entry, indexed by tab position, along with each tab's
 * load state and selection flags. init loads the initially selected tab, which is 0. ensureLoaded
 * marks a tab before fetching it, so repeat calls do nothing, and a failed fetch clears that mark
 * so a later call retries. loadDevices sends the current search text with group "0": tab 0 goes to
 * deviceList and every other tab goes to dueDeviceList. applyDeviceListLoad then replaces the
 * tab's list, clears its selections and picks Empty or Loaded.
 */
package com.zenbero.app.feature.device.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.core.utils.ExpireTimeUtils
import com.zenbero.app.navigation.NavigationEventHolder
import devicelist.DeviceListType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import uistate.DefaultDeviceState
import uistate.DeviceState
import uistate.DeviceStatus
import uistate.EmptyState
import uistate.LoadedState

class DeviceManagementViewModel(
    appState: AuthSessionStore,
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder,
) : BaseViewModel(appState, navigator) {
    /**
     * Each of these per-tab lists has one entry per DeviceListType, in entry order. A tab index
     * must stay within that count.
     */
    private val tabStatusFlows = DeviceListType.entries.map { MutableStateFlow<DeviceState>(DefaultDeviceState) }
    private val tabSyncFlows = DeviceListType.entries.map { MutableStateFlow(DeviceStatus.IDLE) }

    val tabStatusStates: List<StateFlow<DeviceState>> = tabStatusFlows.map { it.asStateFlow() }
    val tabSyncStates: List<StateFlow<DeviceStatus>> =tabSyncFlows.map { it.asStateFlow() }
    val mutableSelectedTab = MutableStateFlow(0)
    val selectedTabState = mutableSelectedTab.asStateFlow()
    /**
     * An immutable list of 1s, so the page-one test in loadDevices holds for every valid tab
     * index.
     */
    val pageNumbers = DeviceListType.entries.map { 1 }
    val searchValue = MutableStateFlow("")
    val searchValueState = searchValue.asStateFlow()
    /**
     * Set by ensureLoaded and cleared by a failed load; any index outside 0 until the entry count
     * throws IndexOutOfBoundsException.
     */
    val tabLoaded = DeviceListType.entries.map { false }.toMutableList()
    /** A tab tap started the pager's scroll; page changes wait for AnimationCompletedAction. */
    val mutableRefreshing = MutableStateFlow(false)
    val isRefreshingState = mutableRefreshing.asStateFlow()

    private val tabSelectionFlows = DeviceListType.entries.map { MutableStateFlow(false) }
    val isAllItemsSelected: List<StateFlow<Boolean>> = tabSelectionFlows.map { it.asStateFlow() }

    /** Per tab: its devices, the cloudDev codes ticked, and whether every device is ticked. */
    val listFlows = DeviceListType.entries.map { MutableStateFlow<List<DeviceEntity>>(emptyList()) }
    val detailFlows = DeviceListType.entries.map { MutableStateFlow<List<String>>(emptyList()) }
    val checkedFlows = DeviceListType.entries.map { MutableStateFlow(false) }
    val listStates = listFlows.map { it.asStateFlow() }
    val detailStates = detailFlows.map { it.asStateFlow() }
    val checkedStates = checkedFlows.map { it.asStateFlow() }
    val nearExpireCount = MutableStateFlow(0)
    val nearExpireCountState = nearExpireCount.asStateFlow()
    val totalDevicesCount = MutableStateFlow(0)
    val totalDevicesCountState = totalDevicesCount.asStateFlow()
    /** The reboot confirm dialog. */
    val mutableSelectAll = MutableStateFlow(false)
    val selectAllModeState = mutableSelectAll.asStateFlow()
    /** The rename dialog, its text in mutableKeyword. */
    val mutableDeleteMode = MutableStateFlow(false)
    val deleteModeState = mutableDeleteMode.asStateFlow()
    /** The factory-reset confirm dialog. */
    val mutableEditMode = MutableStateFlow(false)
    // Exposes the same flow instance, typed read-only.
    val offlineSearchState: StateFlow<Boolean> = mutableEditMode
    val mutableKeyword = MutableStateFlow("")
    val inputTextState: StateFlow<String> = mutableKeyword

    init {
        ensureLoaded(mutableSelectedTab.value)
    }

    fun ensureLoaded(tabIndex: Int) {
        // The flag is set before the request is issued, so a second call made while the first is
        // still in flight does not start a duplicate fetch.
        if (!tabLoaded[tabIndex]) {
            tabLoaded[tabIndex] = true
            loadDevices(tabIndex)
        }
    }

    fun loadDevices(tabIndex: Int) {
        // Only a tab already in LOADING on page one is reset to DefaultDeviceState before the
        // request goes out.
        if (tabSyncFlows[tabIndex].value == DeviceStatus.LOADING && pageNumbers[tabIndex] == 1) {
            tabStatusFlows[tabIndex].value = DefaultDeviceState
        }
        // Both branches build the same body and differ only in the repository call.
        if (tabIndex == 0) {
            val body = DeviceParam()
                .apply {
                    // DeviceParam has its own searchValue, so inside apply the bare name means the
                    // param's field; the qualified this reads this view model's search text.
                    searchValue = this@DeviceManagementViewModel.searchValue.value
                    groupId = "0"
                }
            NetResultHandler.collectResult(
                viewModelScope,
                pageRepository.deviceList(body).toStateFlow(),
                false,
                onSuccess = { applyDeviceListLoad(tabIndex, it) },
                onError = { tabLoaded[tabIndex] = false },
            )
            // Without this return, tab 0 would also send a dueDeviceList request.
            return
        }
        val body = DeviceParam()
            .apply {
                searchValue = this@DeviceManagementViewModel.searchValue.value
                groupId = "0"
            }
        NetResultHandler.collectResult(
            viewModelScope,
            pageRepository.dueDeviceList(body).toStateFlow(),
            false,
            onSuccess = { applyDeviceListLoad(tabIndex, it) },
            onError = { tabLoaded[tabIndex] = false },
        )
    }

    /** True when the selected tab has devices and every one of their cloudDev values is in the tab's id list. */
    fun allSelectedDevicesValid(): Boolean {
            val selected = listFlows[mutableSelectedTab.value].value
            // An empty list gives false here, although all() on an empty list would give true.
            if (selected.isEmpty()) return false
            val ids = detailFlows[mutableSelectedTab.value].value
            // For example, devices with cloudDev "a" and "b" against ids ["a","b","c"] give true,
            // but against ids ["a"] give false.
            return selected.all { it.cloudDev in ids }
        }

    fun applyDeviceListLoad(tabIndex: Int, payload: List<DeviceEntity>?) {
        // A null list is treated as an empty list and ends in EmptyState.
        val list = payload.orEmpty()
        listFlows[tabIndex].value = list
        // All selection state is cleared, so ticks made on the previous list cannot refer to
        // devices that are no longer shown.
        tabSelectionFlows[tabIndex].value = false
        checkedFlows[tabIndex].value = false
        detailFlows[tabIndex].value = emptyList()
        // Each success replaces the whole list, so the tab is marked NO_MORE after every load.
        tabSyncFlows[tabIndex].value = DeviceStatus.NO_MORE
        if (list.isEmpty()) {
            tabStatusFlows[tabIndex].value = EmptyState
        } else {
            tabStatusFlows[tabIndex].value = LoadedState
        }
        if (tabIndex == 0) {
            // Only tab 0 updates this count. A device with a null expireTime yields null rather
            // than true, so it is not counted; for example, three devices where one is null and
            // only one passes isWithinThreeDays give 1.
            nearExpireCount.value = list.count { device ->
                device.expireTime?.let(ExpireTimeUtils::isWithinThreeDays) == true
            }
        }
    }
}
