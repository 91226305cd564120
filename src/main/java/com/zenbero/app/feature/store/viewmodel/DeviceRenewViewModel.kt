/*
 * Rebuilds the renew page's device list from a JSON string passed in saved state, then asks the
 * repository for the menu devices of the first device's spec. Parsing comes first in init because
 * the request reads devices.value, and with no devices the request is made with an empty spec id.
 * Errors go to RenewFailureCallback with the message and a null second argument, and results go to
 * RenewViewModelCallback built with this view model and 0. Every other state is a MutableStateFlow
 * paired with a read-only view for the UI.
 */
package com.zenbero.app.feature.store.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.core.utils.GsonHolder
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.feature.store.view.RenewFailureCallback
import uistate.DeviceState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import uistate.DefaultDeviceState

// 定义一个名为 DeviceRenewViewModel 的类，它继承自 BaseViewModel，用于管理与设备续费相关的数据和业务逻辑。
class DeviceRenewViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    internal val repository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    // 用于存储从页面参数中获取的设备列表。
    internal val devices = MutableStateFlow<List<DeviceEntity>>(emptyList())
    // 对外暴露的只读设备列表流，供 UI 层订阅。
    val devicesFlow = devices.asStateFlow()

    // 页面状态。
    val pageState = MutableStateFlow<DeviceState>(DefaultDeviceState)
    // 对外暴露的只读页面状态流，供 UI 层订阅。
    val pageStateFlow = pageState.asStateFlow()

    // 用于加载和管理设备相关数据。
    val specList = MutableStateFlow<List<DeviceEntity>>(emptyList())
    // 对外暴露的只读设备规格列表流，供 UI 层订阅。
    val specListFlow = specList.asStateFlow()

    // 用于表示加载状态的显示状态。
    internal val loading = MutableStateFlow(false)
    // 对外暴露的只读加载状态流，供 UI 层订阅。
    val loadingFlow = loading.asStateFlow()

    // 用于存储搜索文本内容的流。
    internal val searchText = MutableStateFlow("")
    // 对外暴露的只读搜索文本流，供 UI 层订阅。
    val searchTextFlow = searchText.asStateFlow()

    // 用于存储金额文本内容的流。
    internal val priceText = MutableStateFlow("￥0")
    // 对外暴露的只读金额文本流，供 UI 层订阅。
    val priceTextFlow = priceText.asStateFlow()

    // 用于表示续费操作是否正在进行中的状态流。
    val renewing = MutableStateFlow(false)
    // 对外暴露的只读续费状态流，供 UI 层订阅。
    val renewingFlow = renewing.asStateFlow()

    // The load state the failure callback sets (the page state).
    internal val loadState get() = pageState

    /**
     * Delegates to BaseViewModel's navigateBack.
     */
    fun onBackClick() = navigateBack()

    /**
     * Must stay below the property declarations, because Kotlin runs initializers and init blocks
     * in source order, so devices has to exist before it is assigned here.
     */
    init {
        // 初始化部分开始处理从 savedStateHandle 中获取的设备列表结果。
        try {
            // 从 SavedStateHandle 中获取页面参数。
            val deviceResult = savedStateHandle.get<String>("deviceResult")
            // 如果获取到的参数不为空，则将其转换为 DeviceEntity 列表并更新到 devices 中。
            if (!deviceResult.isNullOrBlank()) {
                // The anonymous TypeToken subclass keeps the full List<DeviceEntity> type at
                // runtime; a plain List class would leave Gson without the element type.
                val type = object : TypeToken<List<DeviceEntity>>() {}.type
                // Malformed JSON throws here and lands in the catch below, so the page falls back
                // to an empty list and the request uses an empty spec id.
                devices.value = GsonHolder.gson.fromJson<List<DeviceEntity>>(deviceResult, type)
            } else {
                // 如果获取到的参数为空，则将 devices 的值设置为一个空列表。
                devices.value = emptyList()
            }
        } catch (e: Exception) {
            // 捕获并处理可能出现的异常，打印异常堆栈信息。
            e.printStackTrace()
            // 将 devices 的值设置为一个空列表。
            devices.value = emptyList()
        }

        // 根据首个设备的规格ID获取菜单设备列表。
        NetResultHandler.collectResult(
            scope = viewModelScope,                // 设置协程作用域
            flow = repository.menuDevices(devices.value.firstOrNull()?.specId ?: "").toStateFlow(), // 获取菜单设备列表数据的流
            onError = { msg -> RenewFailureCallback(this)(msg, null) },
            onSuccess = RenewViewModelCallback(this, 0)::invoke
        )
    }

}
