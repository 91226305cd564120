/*
 * Holds the home screen's Compose state and StateFlows, sets up the selected group at
 * construction, and starts loader objects on viewModelScope. refresh runs a HomePageLoader against
 * this model. fetchCloudDevices gathers the cloudDev ids of selected rows and hands them to a
 * ScreenshotLoader. startSearch only refreshes when the keyword is not blank. The display mode and
 * the last selected group are read from MMKV.
 */
package com.zenbero.app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenbero.app.R
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.getMmkv
import com.zenbero.app.isLoggedIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import qa.HomeUiState

/**
 * Home screen ViewModel.
 * Manages group list, device list, search state, and UI interactions.
 */
class HomePageModel(
    val pageRepository: PageRepository,
) : ViewModel() {

    var context: Context? = null

    /** 显示模式存储键。 */
    internal val displayModeKey = "selectDisplayModeTypeKey"

    val isSelectMode = mutableStateOf(false)
    val isGroupEditing = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)

    /**
     * Read once from MMKV under displayModeKey at construction, defaulting to 0; nothing here
     * writes it back.
     */
    val displayModeType = mutableIntStateOf(getMmkv().getInt(displayModeKey, 0))

    val groupsState = mutableStateOf<List<Map<String, Any?>>>(emptyList())
    val isLoadingDevices = mutableStateOf(false)
    val isMenuVisible = mutableStateOf(mapOf<String, Any>())
    private val currentRankTab = mutableIntStateOf(0)
    val errorMessage = mutableStateOf<String?>(null)
    val deviceMapState = mutableStateOf<Map<String, Any>>(emptyMap())

    val isSearching = mutableStateOf(false)
    val groupListState: MutableState<List<Any?>> =
        mutableStateOf<List<Any?>>(emptyList())
    val selectedGroupState = mutableStateOf<Map<String, String>>(emptyMap())
    val scrollIndexState = mutableIntStateOf(-2)

    /** 首页菜单标题列表。 */
    val menuTitles = listOf(
        "新增云手机",
        "云手机续费",
        "上传文件",
        "批量管理",
        "显示模式",
        "搜索设备",
        "批量购买",
    )

    /** 与 [menuTitles] 一一对应的菜单图标资源。 */
    val menuIcons = listOf(
        R.mipmap.home_menu_0,
        R.mipmap.home_menu_1,
        R.mipmap.home_menu_2,
        R.mipmap.home_menu_3,
        R.mipmap.home_menu_4,
        R.mipmap.home_menu_5,
        R.mipmap.home_menu_6,
    )

    internal val isEditableFlow = MutableStateFlow(true)
    /**
     * Exposes the same MutableStateFlow object as isEditableFlow rather than a read-only view, so
     * outside code can change it.
     */
    val isEditableState: MutableStateFlow<Boolean> = isEditableFlow

    internal val searchResultFlow = MutableStateFlow(HomeUiState())
    val searchResultState: StateFlow<HomeUiState> = searchResultFlow.asStateFlow()

    internal val selectedIndexesFlow = MutableStateFlow(emptyList<Int>())
    val isLogin = MutableStateFlow(false)
    internal val selectedIndexFlow = MutableStateFlow(0)
    val selectedIndexState: StateFlow<Int> = selectedIndexFlow.asStateFlow()

    init {
        isLoggedIn()

        // The cached group is restored only when the open-last-group setting is on and cached JSON
        // exists; it becomes the selection and follows the "分组管理" entry in the group list.
        if (getMmkv().getBoolean("AppSettingModelIsEnableOpenLastGroupKey", false)) {
            val lastGroupJson = getMmkv().getString("cacheLastSelectGroupKey", null)
            if (lastGroupJson != null) {
                val type = object : TypeToken<Map<String, String>>() {}.type
                val jsonToMap: Map<String, String> = Gson().fromJson(lastGroupJson, type)
                setSelectedGroup(jsonToMap)
                setGroups(listOf<Any?>("分组管理") + listOf(jsonToMap))
            }
        }

        // Runs when nothing was restored. It selects a default all-devices group with id "0", so
        // after init the group list always holds the management entry plus one group.
        if (groupListState.value.isEmpty()) {
            val allDeviceMap = mapOf("id" to "0", "nick" to "全部设备", "deviceCount" to "0")
            setSelectedGroup(allDeviceMap)
            setGroups(listOf<Any?>("分组管理") + listOf(allDeviceMap))
        }
    }

    fun getDeviceFavoriteMap(): Map<String, Any> {
        return deviceMapState.value
    }

    val isAllSelected = mutableStateOf<Boolean>(true)

    fun getSelectedGroup(): Map<String, String> {
        return selectedGroupState.value
    }

    fun refresh() {
        viewModelScope.launch {
            // Each call launches a new coroutine with a fresh HomePageLoader; earlier loads are
            // not cancelled here.
            HomePageLoader(this@HomePageModel).load()
        }
    }

    fun setGroups(list: List<Any?>) {
        groupListState.value = list
    }

    fun setSelectedGroup(group: Map<String, String>) {
        selectedGroupState.value = group
    }

    private val cacheLastGroupKey = "cacheLastSelectGroupKey"

    val isEditMode = mutableStateOf(false)
    val searchKeyword = mutableStateOf("")

    val isFetchingImages = mutableStateOf(false)

    fun fetchCloudDevices() {
        val targetIds = mutableListOf<String>()
        // A row counts only if its index is in selectedIndexesFlow and its cloudDev is a String.
        // For example, selected indexes [0, 2] where row 2 lacks cloudDev yield only row 0's id.
        for (i in groupsState.value.indices) {
            if (selectedIndexesFlow.value.contains(i)) {
                val cloudDev = groupsState.value.get(i).get("cloudDev")
                if (cloudDev is String) {
                    targetIds.add(cloudDev)
                }
            }
        }
        // No loader is launched when no selected row has a string cloudDev.
        if (targetIds.isEmpty()) return
        viewModelScope.launch {
            ScreenshotLoader(targetIds, this@HomePageModel).load()
        }
    }

    fun startSearch() {
        // A keyword of only spaces counts as empty, so the prompt string goes to d_2.a0 instead.
        if (searchKeyword.value.trim().isNotEmpty()) {
            // Edit mode is cleared and searching is set before refresh launches the loader.
            isEditMode.value = false
            isSearching.value = true
            refresh()
        } else {
            d_2.a0("请输入搜索内容")
        }
    }
}
