/*
 * Drives a device picker grouped by spec. The menu request fills deviceGroups, and a collector on
 * deviceGroups rebuilds one device-list flow and one loaded flag per group, then loads the
 * selected group. onGroupToggled sets specIdState and calls reloadDevices, which fetches the
 * user's devices for that spec into one group's slot. currentDevices narrows a group's list to the
 * checked child's roomVersionId, and the select-all flag is recomputed from it when selectedIds,
 * selectedIndex or a loaded list changes. Each group is fetched once unless onGroupToggled is
 * called with true.
 */
package com.zenbero.app.feature.store.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.core.net.result.toStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

// DeviceSelectionViewModel 类继承自 BaseViewModel，负责管理设备筛选相关的数据和业务逻辑。
class DeviceSelectionViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    private val repository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {
    // 是否为续费设备
    val isRenewDeviceFlow = savedStateHandle.getStateFlow<Boolean>("isRenewDevice", false)

    // 用于存储设备分组的状态流。
    internal val deviceGroups = MutableStateFlow<List<DeviceMenuEntity>>(emptyList())
    // 对外暴露的只读设备分组状态流，供 UI 层订阅。
    val deviceGroupsFlow = deviceGroups.asStateFlow()

    // 用于存储当前选中的索引。
    internal val selectedIndex = MutableStateFlow(0)
    // 对外暴露的只读选中索引状态流，供 UI 层订阅。
    val selectedIndexFlow = selectedIndex.asStateFlow()

    // 全选按钮状态
    internal val selectAll = MutableStateFlow<Boolean>(false)
    // 对外暴露的只读全选按钮状态流，供 UI 层订阅。
    val selectAllFlow = selectAll.asStateFlow()

    // 用于存储分组对应的规格列表的状态流。
    private val groupSpecs = MutableStateFlow<List<DeviceSpecEntity>>(emptyList())
    // 对外暴露的只读分组规格列表状态流，供 UI 层订阅。
    val groupSpecsFlow = groupSpecs.map { it.toList() }
        .stateIn(
            scope = viewModelScope,                // 将状态流绑定到 ViewModel 的作用域
            started = SharingStarted.Eagerly,
            initialValue = emptyList()             // 初始值为空列表
        )

    // 用于存储每个分组的设备列表的状态流。
    internal val deviceLists =
        MutableStateFlow<List<MutableStateFlow<List<DeviceEntity>>>>(emptyList())
    // 对外暴露的只读设备列表状态流，供 UI 层订阅。
    val deviceListsFlow = deviceLists.map { it.toList() }
        .stateIn(
            scope = viewModelScope,                // 将状态流绑定到 ViewModel 的作用域
            started = SharingStarted.Eagerly,
            initialValue = emptyList()             // 初始值为空列表
        )

    // 用于存储当前选中的设备ID列表的状态流。
    internal val selectedIds = MutableStateFlow<List<String>>(emptyList())
    // 对外暴露的只读选中设备ID列表状态流，供 UI 层订阅。
    val selectedIdsFlow = selectedIds.asStateFlow()

    // 用于存储排序顺序的状态流。
    private val sortOrder = MutableStateFlow(false)
    // 对外暴露的只读排序顺序状态流，供 UI 层订阅。
    val sortOrderFlow = sortOrder.asStateFlow()

    // 用于存储搜索框是否激活的状态流。
    private val searchActive = MutableStateFlow(false)
    // 对外暴露的只读搜索框是否激活状态流，供 UI 层订阅。
    val searchActiveFlow = searchActive.asStateFlow()

    // 用于存储筛选后的设备ID列表的状态流。
    private val filterList = MutableStateFlow<List<String>>(emptyList())
    // 对外暴露的只读筛选后的设备ID列表状态流，供 UI 层订阅。
    val filterListFlow = filterList.map { it.toList() }
        .stateIn(
            scope = viewModelScope,                // 将状态流绑定到 ViewModel 的作用域
            started = SharingStarted.Eagerly,
            initialValue = emptyList()             // 初始值为空列表
        )

    // 用于存储刷新状态的状态流。
    private val refreshing = MutableStateFlow(false)
    // 对外暴露的只读刷新状态流，供 UI 层订阅。
    val refreshingFlow = refreshing.asStateFlow()

    // 用于存储提交状态的状态流。
    private val submitting = MutableStateFlow(false)
    // 对外暴露的只读提交状态流，供 UI 层订阅。
    val submittingFlow = submitting.asStateFlow()

    // 本页是否有选中的设备
    val hasSelection = MutableStateFlow(false)

    // 用于记录当前页数
    private val pagingState = MutableStateFlow(0)
    // 对外暴露的当前页数
    val pagingStateFlow = pagingState.asStateFlow()

    // 记录各分组是否已加载过设备列表
    internal var checkedGroups: MutableList<Boolean>? = null

    // 用于存储关键字查询列表的状态流。
    private val keywordList = MutableStateFlow<List<String>>(emptyList())
    // 对外暴露的只读关键字查询列表状态流，供 UI 层订阅。
    val keywordListFlow = keywordList.asStateFlow()

    // 存储最小时长
    val minDuration = MutableStateFlow("0")

    // 排序方向与字段（asc/desc, time/nick），切换分组时清空
    val sortType = MutableStateFlow("")
    val sortField = MutableStateFlow("")

    // 存储当前的分组ID，便于筛选方法中使用
    private val specIdState = MutableStateFlow("0")

    // 用于存储排序方式标签的列表。
    val sortLabels = listOf(
        "设备时长升序",
        "设备时长降序",
        "设备名称升序",
        "设备名称降序"
    )

    /**
     * Starts as an empty string and reaches the UI only through messageStateFlow.
     */
    private val messageState = MutableStateFlow("")
    val messageStateFlow: StateFlow<String> = messageState.asStateFlow()

    // 筛选用的名称、编号（确定时）
    private val nameFilter = MutableStateFlow("")
    /**
     * nameFilter and codeFilter are read by reloadDevices when a request starts, alongside
     * keywordList and minDuration.
     */
    private val codeFilter = MutableStateFlow("")

    /**
     * Both collectors run in viewModelScope; the deviceGroups collector also receives the initial
     * empty list, which sets checkedGroups and deviceLists to empty lists before any groups
     * arrive.
     */
    init {

        // 使用 viewModelScope 启动一个新的协程，分组变化时初始化各分组状态并加载当前分组的设备列表。
        viewModelScope.launch {
            // StateFlow skips a value equal to the current one, so only a changed groups list
            // resets the loaded flags and drops previously loaded device lists.
            deviceGroups.collect { groups ->
                checkedGroups = MutableList(groups.size) { false }
                // Each group gets its own flow so reloadDevices can update one group by assigning
                // its inner value; that leaves the outer list unchanged, so deviceListsFlow does
                // not emit and the UI must collect the inner flows.
                deviceLists.value = List(groups.size) { MutableStateFlow<List<DeviceEntity>>(emptyList()) }
                // Guards against a selectedIndex past the new list, e.g. index 2 with two groups
                // loads nothing.
                if (selectedIndex.value in groups.indices) {
                    // With false, onGroupToggled loads only unloaded groups; every flag was just
                    // reset, so this always loads.
                    onGroupToggled(selectedIndex.value, false)
                }
            }
        }

        // 进入页面后获取设备分组列表
        NetResultHandler.collectResult(
            scope = viewModelScope,                // 设置协程作用域
            flow = repository.deviceMenu().toStateFlow(), // 获取设备Group列表数据流（规格树）
            onSuccess = { data ->
                deviceGroups.value = data.orEmpty()
            }
        )

        // 使用 viewModelScope 启动一个新的协程，用于收集状态变化并更新全选按钮状态
        viewModelScope.launch {
            // selectAll is recomputed when selectedIds or the selected index changes, and again
            // when a device list is loaded.
            combine(selectedIds, selectedIndex) { _, _ -> }.collect {
                // The combined value is discarded; only the fact that one of the two flows changed
                // matters.
                selectAll.value = isAllDevicesSelected()
            }
        }
    }

    // 重新加载设备列表的方法
    fun reloadDevices() {
        // 使用 viewModelScope 启动一个新的协程，用于重新加载设备列表。
        viewModelScope.launch {
            // The filters are read once when the request starts. Each result is stored under the
            // selectedIndex value current when the request started.
            try {
                val index = selectedIndex.value
                // specIdState must already hold the group's spec id; onGroupToggled sets it right
                // before calling this.
                val specId = specIdState.value
                // The filters below are read but the renew list request takes none of them.
                val keywords = keywordList.value
                // 优先使用纯字母的关键字
                val onlyAlphabet =
                    keywords.find { it.isNotEmpty() && it.all { ch -> ch in 'A'..'Z' || ch in 'a'..'z' } }
                val minTime = minDuration.value
                val name = nameFilter.value
                val code = codeFilter.value
                // 调用仓库方法获取设备详细信息数据
                // device/user/renew/list/{deviceSpecId}: the user's phones of this spec
                val result = repository.userDevices(specId)

                // 将数据订阅并更新当前分组的设备列表
                result.collect { response ->
                    deviceLists.value.getOrNull(index)?.value = response.data.orEmpty()
                    // Needed since the combine collector does not observe deviceLists.
                    selectAll.value = isAllDevicesSelected()
                }
            } catch (e: Exception) {
                // On failure the group's list keeps its previous value and selectAll is not
                // recomputed.
                Timber.e("loadDeviceList failed: ${e.message}")
            }
        }
    }

    // 判断当前列表中的设备是否全部被选中
    suspend fun isAllDevicesSelected(): Boolean {
        // first() on a StateFlow returns the current value without waiting; the set gives
        // constant-time lookups below.
        val selectedList = selectedIds.first().toSet()
        val actuallyList = currentDevices()
        // An empty list reports false, although all() over no devices would be true, so an empty
        // group never shows select-all.
        if (actuallyList.isEmpty()) {
            return false
        }
        Timber.v("选中的ids：${selectedList.size},当前系统下的设备数量：${actuallyList.size}")
        // Only the current list counts: with selected ids {a, b, c} and devices a and b this is
        // true, with devices a and d it is false.
        return actuallyList.all { selectedList.contains(it.id) }
    }

    /**
     * hasSelectedInCurrentList reads selectedIds.value directly, so unlike isAllDevicesSelected it
     * needs no coroutine.
     */
    companion object {

        // 判断本页是否有选择
        fun hasSelectedInCurrentList(viewModel: DeviceSelectionViewModel): Boolean {
            val actualDeviceList = viewModel.currentDevices().map { it.id }.toSet()
            // True as soon as one selected id is in the current list, e.g. selected {x, b} with
            // devices a and b gives true.
            return viewModel.selectedIds.value.any { actualDeviceList.contains(it) }
        }

    }

    // 获取当前选中的设备列表
    fun currentDevices(): List<DeviceEntity> {
        val index = selectedIndex.value
        val allGroups = deviceLists.value
        // deviceLists stays empty until groups arrive, so the index is checked before use.
        if (index < 0 || index >= allGroups.size) return emptyList()
        val source = allGroups[index].value
        // Stays 0 when no child of the group is checked.
        var targetId = 0
        // 根据当前选中的index获取子项
        val subMenu = if (deviceGroups.value.isEmpty()) emptyList()
        else if (index < 0 || index >= deviceGroups.value.size) emptyList()
        else deviceGroups.value[index].children

        // map is used only for its side effect; if several children are checked, the last one's
        // roomVersionId wins.
        subMenu.map { if (it.isChecked) targetId = it.roomVersionId }

        // The integer target is compared as text: target 3 keeps devices whose roomVersionId is
        // "3", and with no checked child only "0" matches.
        return source.filter {
            it.roomVersionId == targetId.toString()
        }
    }

    // 处理 Checkbox 的选中或取消的回调函数，参数为分组索引和是否选中。
    fun onGroupToggled(groupIndex: Int, isChecked: Boolean) {
        // 确保拿到的是真正的分组List
        val groups = checkedGroups ?: return
        // 强制重新加载该分组
        if (isChecked) {
            // 当前页存储分组ID
            specIdState.value = deviceGroups.value[groupIndex].children[0].deviceSpecId
            // A true toggle reloads even an already loaded group and leaves its loaded flag
            // unchanged.
            reloadDevices()
            return
        }
        // 之前未加载过的分组
        if (!groups[groupIndex]) {
            // 将其标记为已加载，并加载对应的设备列表。
            groups[groupIndex] = true
            // specIdState has to be set before reloadDevices, which reads it when its coroutine
            // starts; the first child's deviceSpecId is used for the whole group.
            specIdState.value = deviceGroups.value[groupIndex].children[0].deviceSpecId
            reloadDevices()
        }
    }
}
