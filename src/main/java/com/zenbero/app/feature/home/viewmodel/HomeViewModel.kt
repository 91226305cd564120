package com.zenbero.app.feature.home.viewmodel

import android.content.pm.PackageInfo
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AppState
import com.zenbero.app.core.model.entity.AppVersionEntity
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.core.model.request.ScreenshotParam
import com.zenbero.app.core.net.result.collectResult
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.core.utils.MMKVUtils
import com.zenbero.app.navigation.Navigator
import ext.toStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import notice.NoticeState
import sort.SortState

class HomeViewModel(
    appState: AppState,
    val pageRepository: PageRepository,
    navigator: Navigator
) : BaseViewModel(
    appState = appState,
    navigator = navigator
) {
    val groupNameState = MutableStateFlow("")
    val groupNameFlow = groupNameState.asStateFlow()

    /**
     * Group id sent with device-list requests when the search text is empty; starts as "0".
     */
    var selectedGroupId: String = "0"

    val groupListState = MutableStateFlow<List<DeviceGroup>>(emptyList())
    val groupListFlow = groupListState.asStateFlow()

    val deviceListState = MutableStateFlow<List<DeviceEntity>>(emptyList())
    val deviceListFlow = deviceListState.asStateFlow()

    /**
     * Restored from the saved display-mode choice, or 0 when nothing has been saved.
     */
    val displayModeState = MutableStateFlow<Int>(
        value = MMKVUtils.store.decodeInt("selectDisplayModeTypeKey", 0)
    )
    val displayModeFlow = displayModeState.asStateFlow()

    val searchingState = MutableStateFlow(false)
    val searchingFlow = searchingState.asStateFlow()

    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    val deviceSortState = MutableStateFlow(SortState(0))
    val deviceSortFlow = deviceSortState.asStateFlow()

    val appVersionState = MutableStateFlow(AppVersionEntity())
    val appVersionFlow = appVersionState.asStateFlow()

    val updateAvailableState = MutableStateFlow(false)
    val updateAvailableFlow = updateAvailableState.asStateFlow()

    var packageInfo: PackageInfo? = null

    val tabState = MutableStateFlow<Int>(-2)
    val tabFlow = tabState.asStateFlow()

    val dialogState = MutableStateFlow(false)
    val dialogFlow = dialogState.asStateFlow()

    val selectedIndexState = MutableStateFlow<List<Int>>(emptyList())

    val screenshotMapState = MutableStateFlow<Map<String, String>>(emptyMap())
    val screenshotMapFlow = screenshotMapState.asStateFlow()

    val loginCheckingState = MutableStateFlow(false)
    val loginCheckingFlow = loginCheckingState.asStateFlow()

    val initialLoadState = MutableStateFlow(true)
    val initialLoadFlow: StateFlow<Boolean> = initialLoadState

    var screenshotJob: Job? = null

    val searchDeviceState = MutableStateFlow(false)
    val searchDeviceFlow = searchDeviceState.asStateFlow()

    val allGroupEnabledState = MutableStateFlow(true)
    val allGroupEnabledFlow = allGroupEnabledState.asStateFlow()

    val searchTextState = MutableStateFlow("")
    val searchTextFlow = searchTextState.asStateFlow()

    val hasExpiredState = MutableStateFlow(false)
    val hasExpiredFlow = hasExpiredState.asStateFlow()

    val noticeState = MutableStateFlow(NoticeState())
    val noticeFlow = noticeState.asStateFlow()

    var pollJob: Job? = null

    val sortMenuExpandedState = MutableStateFlow(false)
    val sortMenuExpandedFlow = sortMenuExpandedState.asStateFlow()

    val sortOptions = listOf(
        "设备时长升序",
        "设备时长降序",
        "设备名称升序",
        "设备名称降序"
    )

    val orderByState = MutableStateFlow("")

    val ascState = MutableStateFlow("")

    /**
     * The version check runs for everyone. Device config and notices load only when logged in;
     * otherwise groups fall back to the default group.
     */
    init {
        collectResult(
            viewModelScope,
            pageRepository.appVersionConfig().toStateFlow(),
            showErrorMsg = false,
            block = HomeViewModelCallback(this, 1)
        )
        if (!appState.loginState.loggedIn.value) {
            updateGroupList(null)
        } else {
            collectResult(
                viewModelScope,
                pageRepository.deviceConfig().toStateFlow(),
                block = HomeViewModelCallback(this, 2)
            )
            loadNotices()
        }
    }

    /**
     * Stops polling and screenshot requests while the page is hidden. screenshotJob is replaced on
     * the next takeScreenshots call.
     */
    override fun onPageLeave() {
        Timber.d("离开页面，取消定时器")
        pollJob?.cancel()
        pollJob = null
        screenshotJob?.cancel()
    }

    /**
     * Rebuilds the group list with the group-management entry always first. Null resets to the
     * default group and saves id "0". An empty list leaves the title unchanged.
     */
    fun updateGroupList(groupList: List<DeviceGroup>?) {
        val manageGroup = DeviceGroup(0, "-10000", "分组管理")
        val groupLists = groupListState
        val nameState = groupNameState
        if (groupList == null) {
            val default = DeviceGroup(0, "0", "默认分组")
            groupLists.value = listOf(manageGroup, default)
            nameState.value = "" + default.nick + "(" + default.deviceCount + ")"
            selectedGroupId = "0"
            MMKVUtils.putString("selectDeviceGroupIdKey", selectedGroupId)
            return
        }

        // For example, two groups from the server give three entries: management first, then both
        // groups in their given order.
        val newList = mutableListOf(manageGroup).apply { addAll(groupList) }
        groupLists.value = newList

        if (groupList.isNotEmpty()) {
            for (group in groupList) {
                // 开启“打开上次分组”时按保存的分组 id 匹配
                if (MMKVUtils.getBoolean("AppSettingModelIsEnableOpenLastGroupKey")) {
                    // The saved id is read again for each group. The title is set only if some
                    // group id matches it.
                    val id = MMKVUtils.getString("selectDeviceGroupIdKey", "0")
                    if (group.id == id) {
                        nameState.value = "" + group.nick + "(" + group.deviceCount + ")"
                    }
                    // With this setting on, selectedGroupId is not used to pick the title.
                    continue
                }
                if (group.id == selectedGroupId) {
                    nameState.value = "" + group.nick + "(" + group.deviceCount + ")"
                }
            }
        }
    }

    fun refreshDeviceList() {
        viewModelScope.launch {
            LoadDeviceListCoroutine(this@HomeViewModel).run()
        }
    }

    /**
     * Does nothing when logged out.
     */
    fun loadNotices() {
        if (appState.loginState.loggedIn.value) {
            collectResult(
                viewModelScope,
                pageRepository.noticeQuery().toStateFlow(),
                block = HomeViewModelCallback(this, 0)
            )
        }
    }

    /**
     * loginCheckingState stays true until the load coroutine clears it about 500 ms later.
     * Logged-out users go to login instead.
     */
    fun checkLoginAndRefresh() = when {
        appState.loginState.loggedIn.value -> {
            loginCheckingState.value = true
            refreshDeviceList()
        }
        else -> {
            navigateTo("auth/login")
        }
    }

    /**
     * Cancels the previous screenshot job first, so at most one runs. With nothing selected it
     * returns without starting a new one.
     */
    fun takeScreenshots() {
        screenshotJob?.cancel()

        // 取出已勾选的设备
        val indexedDevices = mutableListOf<Pair<Int, DeviceEntity>>()
        // Selections are list positions in the current deviceListState order. For example, [0, 2]
        // picks the first and third devices.
        deviceListState.value.forEachIndexed { index, device ->
            val selectedIndices = selectedIndexState.value
            if (index in selectedIndices) indexedDevices.add(index to device)
        }

        val cloudDevs = mutableListOf<String>()
        for ((_, device) in indexedDevices) {
            cloudDevs.add(device.cloudDev)
        }

        if (cloudDevs.isEmpty()) return
        val screenshotParam = ScreenshotParam(cloudDevs)
        screenshotJob = viewModelScope.launch {
            TakeScreenshotTask(this@HomeViewModel, screenshotParam).run()
        }
    }

    /**
     * Logged-out users are sent to login rather than the renew screen.
     */
    fun navigateToRenew(isRenewDevice: Boolean) = if (appState.loginState.loggedIn.value) {
        navigateTo("device/renew/selection?isRenewDevice=$isRenewDevice")
    } else {
        navigateTo("auth/login")
    }
}
