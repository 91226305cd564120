/*
 * Holds the device selection screen's state as state flows, some written directly by other classes
 * in this package such as SelectionUpdater through the internal fields. On creation it starts the
 * device menu and device group requests and launches DeviceSelectionCollector, all tied to
 * viewModelScope. loadDeviceList copies the current filter flows into a DeviceParam and sends the
 * request. filterDevices narrows the selected tab's devices to one spec, and checkSelectionCount
 * and isAnySelectedVisible compare the selected ids against that narrowed list.
 */
package com.zenbero.app.feature.device.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import uistate.DeviceState
import uistate.DefaultDeviceState

/**
 * ViewModel for the Device Selection screen.
 */
class DeviceSelectionViewModel(
    appState: AuthSessionStore,
    private val pageRepository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    /**
     * Indexed by tab position, in step with menuListFlow: filterDevices and toggleMenu both look
     * up the menu at the same index as the tab.
     */
    internal val deviceMenusFlow = MutableStateFlow<List<DeviceMenuEntity>>(emptyList())
    val deviceMenus: StateFlow<List<DeviceMenuEntity>> = deviceMenusFlow.asStateFlow()

    /**
     * Public and mutable; a value outside menuListFlow's indices makes filterDevices return an
     * empty list instead of failing.
     */
    val selectedTabFlow = MutableStateFlow(0)
    val selectedTab: StateFlow<Int> = selectedTabFlow.asStateFlow()

    internal val loadingFlag = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingFlag.asStateFlow()

    /** One load state per tab, made when the tabs arrive. */
    internal val deviceGroupsFlow = MutableStateFlow<List<MutableStateFlow<DeviceState>>>(emptyList())
    /**
     * Unlike the asStateFlow views, this stateIn copy follows deviceGroupsFlow only while
     * something collects it, so reading its value with no collector gives the initial empty list
     * or the last shared value.
     */
    val deviceGroups: StateFlow<List<MutableStateFlow<DeviceState>>> = deviceGroupsFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * One inner flow per tab holding that tab's devices; filterDevices reads the entry at
     * selectedTabFlow.
     */
    internal val menuListFlow = MutableStateFlow<List<MutableStateFlow<List<DeviceEntity>>>>(emptyList())
    val menus: StateFlow<List<MutableStateFlow<List<DeviceEntity>>>> = menuListFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    internal val keywordFlow = MutableStateFlow("")
    val keyword = keywordFlow.asStateFlow()

    /**
     * May hold duplicates and ids from other tabs; checkSelectionCount reduces it to a set before
     * comparing.
     */
    internal val selectedIdsFlow = MutableStateFlow<List<String>>(emptyList())
    val selectedIds: StateFlow<List<String>> = selectedIdsFlow.asStateFlow()

    internal val allSelectedFlow = MutableStateFlow(false)
    val allSelected: StateFlow<Boolean> = allSelectedFlow.asStateFlow()

    /**
     * Recomputed by SelectionUpdater after each select-all toggle.
     */
    internal val hasMatchingSelectionFlow = MutableStateFlow(false)
    val hasMatchingSelection: StateFlow<Boolean> = hasMatchingSelectionFlow.asStateFlow()

    private val roomsFlow = MutableStateFlow<List<DeviceEntity>>(emptyList())
    val rooms: StateFlow<List<DeviceEntity>> = roomsFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    internal val busyFlag = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = busyFlag.asStateFlow()

    /** The user's device groups, for the group filter. */
    internal val entitiesFlow = MutableStateFlow<List<DeviceGroup>>(emptyList())
    val entities: StateFlow<List<DeviceGroup>> = entitiesFlow.asStateFlow()

    private val sortStateFlow = MutableStateFlow(0)
    val sortState: StateFlow<Int> = sortStateFlow.asStateFlow()

    val sortOptions = listOf("设备时长升序", "设备时长降序", "设备名称升序", "设备名称降序")

    private val checkedFlag = MutableStateFlow(false)
    val checked: StateFlow<Boolean> = checkedFlag.asStateFlow()

    /**
     * toggleMenu does nothing while this is null; each position becomes true on its first
     * non-manual visit, so later automatic visits do not reload.
     */
    var menuChecked: ArrayList<Boolean>? = null
    val startTime = MutableStateFlow("0")
    /**
     * Set by toggleMenu to the deviceSpecId of the tab menu's first child.
     */
    val selectedSpecId = MutableStateFlow("0")
    val roomId = MutableStateFlow("")
    val groupId = MutableStateFlow("")

    init {
        // Both startup results go to DeviceSelectionCallback, told apart only by the number passed
        // as its second argument.
        NetResultHandler.collectResult(
            viewModelScope,
            pageRepository.deviceMenu().toStateFlow(),
            onSuccess = DeviceSelectionCallback(this@DeviceSelectionViewModel, 1)
        )

        NetResultHandler.collectResult(
            viewModelScope,
            pageRepository.getDeviceGroupList().toStateFlow(),
            false,
            onSuccess = DeviceSelectionCallback(this@DeviceSelectionViewModel, 0)
        )

        viewModelScope.launch {
            DeviceSelectionCollector(this@DeviceSelectionViewModel).invoke(this)
        }
    }

    fun loadDeviceList() {
        viewModelScope.launch {
            // These parameters are a snapshot of the filter values at launch time, so later
            // changes need another call.
            // roomId holds the sort column, groupId asc/desc, startTime the group id.
            val params = DeviceParam(
                orderByColumn = roomId.value,
                isAsc = groupId.value,
                searchValue = keywordFlow.value,
                groupId = startTime.value,
                deviceSpecId = selectedSpecId.value
            )
            // The failure path calls the same callback with null, so success and error both go
            // through one handler.
            val onList = DeviceSelectionCallback(this@launch, this@DeviceSelectionViewModel)
            NetResultHandler.collectResult(
                    viewModelScope,
                    pageRepository.deviceList(params).toStateFlow(),
                    onSuccess = onList,
                    onError = { onList(null) }
                )
        }
    }

    /** Devices of the selected tab whose room version matches the checked spec of that tab's menu. */
    fun filterDevices(): List<DeviceEntity> {
        val index = selectedTabFlow.value
        val devicesList = menuListFlow.value
        // Guards against no tabs yet or a stale tab index; for example index 2 with two tab lists
        // returns empty.
        if (index < 0 || index >= devicesList.size) return emptyList()

        val currentList = devicesList[index].value

        // A missing or empty menu gives no children, so specId stays 0 and only devices whose
        // roomVersionId is "0" pass.
        val children = if (deviceMenusFlow.value.isEmpty()) emptyList() else {
            val menuIndex = index
            val menus = deviceMenusFlow.value
            if (menuIndex in menus.indices) menus[menuIndex].children else emptyList()
        }

        var specId = 0
        // The last checked child wins: checked children with roomVersionId 3 and then 5 give 5.
        for (child in children) {
            if (child.isChecked) specId = child.roomVersionId
        }

        // The entity's roomVersionId is compared as text with the Int's decimal form, so "5"
        // matches 5 but "05" does not.
        return currentList.filter { device ->
            device.roomVersionId == specId.toString()
        }
    }

    suspend fun checkSelectionCount(): Boolean {
        val selectedIds = selectedIds.first()
        val uniqueIds = selectedIds.toSet()
        val filtered = filterDevices()
        // An empty filtered tab never counts as fully selected.
        if (filtered.isEmpty()) return false
        Timber.v("选中的ids：${uniqueIds.size},当前系统下的设备数量：${filtered.size}")
        // Extra ids are ignored: filtered ids {a, b} with selection [a, b, c] gives true, while
        // [a, c] gives false.
        return filtered.all { device -> uniqueIds.contains(device.id) }
    }

    /**
     * A manual call reloads every time; position indexes menuChecked and deviceMenusFlow
     * unchecked, and children[0] needs at least one child.
     */
    fun toggleMenu(position: Int, isManual: Boolean) {
        val checked = menuChecked ?: return
        if (isManual) {
            val children = deviceMenusFlow.value[position].children
            selectedSpecId.value = children[0].deviceSpecId
            loadDeviceList()
        } else {
            if (!checked[position]) {
                checked[position] = true
                val children = deviceMenusFlow.value[position].children
                selectedSpecId.value = children[0].deviceSpecId
                loadDeviceList()
            }
        }
    }

    /**
     * Delegates to the companion version, which SelectionUpdater calls with the view model passed
     * in.
     */
    fun isAnySelectedVisible(): Boolean = isAnySelectedVisible(this)

    companion object {
        fun isAnySelectedVisible(vm: DeviceSelectionViewModel): Boolean {
            val filtered = vm.filterDevices()
            val deviceIds = filtered.map { it.id }.toSet()
            val selected = vm.selectedIdsFlow.value
            // True when at least one selected id is among the current filtered devices, e.g.
            // selection [x] against devices {x, y}.
            return selected.any { deviceIds.contains(it) }
        }
    }
}
