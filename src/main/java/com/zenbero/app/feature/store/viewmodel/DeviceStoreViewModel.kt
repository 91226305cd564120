/*
 * Loads a store's device groups and the devices of each group, and prices the package chosen in
 * the current group. LoadDeviceMenu is started with this view model in init; a collector on groups
 * then resets per-group loaded flags and device flows and loads the selected group.
 * loadDevicesForGroup fetches a group's list and stores it both in devices and in that group's
 * inner flow. updateTotalPrice multiplies the chosen package's discount price by quantity and
 * reruns when quantity or the tab changes.
 */
package com.zenbero.app.feature.store.viewmodel

import android.icu.text.DecimalFormat
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.core.net.result.toStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// 门店租机页面DeviceStoreViewModel类（获取门店数据加载用的ViewModel实现类）
class DeviceStoreViewModel(
    appState: AuthSessionStore,
    val repository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    // 设备数据加载的loading状态
    private val loading = MutableStateFlow(false)

    // 1.定义状态
    val groups = MutableStateFlow<List<DeviceMenuEntity>>(emptyList())

    private val devices = MutableStateFlow<List<DeviceEntity>>(emptyList())
    /**
     * Holds whichever group's list finished loading last, not necessarily the selected group's.
     */
    val devicesFlow = devices
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = emptyList()
        )

    val selectedIndex = MutableStateFlow(0)
    private val groupDevices =
        MutableStateFlow<List<MutableStateFlow<List<DeviceEntity>>>>(emptyList())
    /**
     * With WhileSubscribed, value stays the empty initial list until something collects this flow,
     * so the isNotEmpty checks below skip price updates while nothing subscribes.
     */
    val groupDevicesFlow = groupDevices.map { list -> list.map { it.asStateFlow() } }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = emptyList<StateFlow<List<DeviceEntity>>>()
        )
    private val indexState = MutableStateFlow(0)
    /**
     * Starts at 1; every change is collected in init and reprices the selection.
     */
    val quantity = MutableStateFlow(1)
    val totalPrice = MutableStateFlow("0")

    // 门店租机页面需要保留的数据
    // 对外暴露的只读设备列表状态流，供 UI 层订阅。
    val loadingFlow = loading.asStateFlow()
    val groupsFlow = groups.asStateFlow()
    val selectedIndexFlow = selectedIndex.asStateFlow()
    val quantityFlow = quantity.asStateFlow()
    val totalPriceFlow = totalPrice.asStateFlow()
    /**
     * Null until the groups collector first runs, and loadDevicesForGroup returns early while it
     * is null.
     */
    var checkedGroups: MutableList<Boolean>? = null

    // 记录每个分组当前选中的套餐ID
    val priceMap = MutableStateFlow<Map<Int, String>>(emptyMap())
    /**
     * Keyed by group index, so each group remembers its own package id.
     */
    val priceMapFlow = priceMap.asStateFlow()

    // 保存当前的skuId
    var currentSpecId: String? = null

    // 切换分组动画进行中时忽略翻页回调
    val isAnimating = MutableStateFlow(false)

    init {
        viewModelScope.launch { LoadDeviceMenu(this@DeviceStoreViewModel)(this) }

        // 在协程中处理设备组数据：初始化各分组的加载标记和设备列表，并加载当前分组
        viewModelScope.launch {
            groups.collect { list ->
                checkedGroups = MutableList(list.size) { false }
                groupDevices.value = List(list.size) { MutableStateFlow<List<DeviceEntity>>(emptyList()) }
                if (selectedIndex.value in list.indices) {
                    loadDevicesForGroup(selectedIndex.value)
                }
            }
        }

        // 在协程中监听数量变化并重新计算总价
        viewModelScope.launch {
            // Also fires at once with the initial quantity.
            quantity.collect {
                if (groupDevicesFlow.value.isNotEmpty()) {
                    updateTotalPrice()
                }
            }
        }
    }

    // 选择子项时切换子项数据UI展示的方法
    fun onTabSelected(index: Int) {
        // Selecting the current tab again does nothing.
        if (index != selectedIndex.value) {
            selectedIndex.value = index
            loading.value = true
            loadDevicesForGroup(index)
            // If the group's list is still being fetched, the lookup finds no package and the
            // total shows 0.00.
            if (groupDevicesFlow.value.isNotEmpty()) {
                // 更新当前分组的总价
                updateTotalPrice()
            }
        }
    }

    // 根据列表加载指定分组下的设备列表
    fun loadDevicesForGroup(
        groupIndex: Int
    ) {
        val groups = checkedGroups ?: return
        if (groups[groupIndex]) return   // 已加载过就跳过

        // 获取当前分组对应的 skuId
        val specId = this.groups.value[groupIndex].children[0].deviceSpecId

        // The loaded flag is set only in onSuccess, so a failed or pending group is fetched again
        // on the next call, and two quick calls can both start a request.
        NetResultHandler.collectResult(
            scope = viewModelScope,                // 设置协程作用域
            flow = repository.deviceList(specId).toStateFlow(), // 获取设备列表数据的流
            onSuccess = { result ->
                val data = result.orEmpty()
                // 标记为已加载
                groups[groupIndex] = true
                devices.value = data
                val index = this.groups.value.indexOfFirst { it.children.firstOrNull()?.deviceSpecId == specId }
                if (index >= 0) {
                    // The slot is looked up again by spec id rather than groupIndex, so data goes
                    // to whichever group has that spec now, or nowhere if none does.
                    groupDevices.value.getOrNull(index)?.value = data
                }
            }
        )
    }

    /**
     * selectedIndex must be a valid index into groupDevices, which the indexing below assumes.
     */
    fun updateTotalPrice() {
        // 更新总价
        val map = priceMap.value
        // Null when no package was chosen for this group, which prices the selection at 0.0.
        val tempId = map[selectedIndex.value]
        val price =
            groupDevices.value[selectedIndex.value].value.find { it.id == tempId }?.discountPrice
                ?: 0.0
        // For example, a discount price of 12.5 and a quantity of 3 give 37.5, shown as "37.50".
        val newPrice = price.times(quantity.value)
        // format
        val df = DecimalFormat("0.00")
        totalPrice.value = df.format(newPrice)
        // 确认当前套餐ID
        currentSpecId = tempId
    }

    // 点击分组标签：先标记动画，翻页回调在动画结束前不生效
    fun updateSelectedTab(tab: Int) {
        isAnimating.value = true
        onTabSelected(tab)
    }

    fun onBackClick() = navigateBack()

}
