/*
 * Keeps the state for picking devices from a list: the search text, the fetched devices, the
 * selected positions, the select-all and edit flags, and the sort choice. Creating the model
 * starts a fetch at once, and each later loadDevices call restarts it.
 */
package com.zenbero.app.me.change

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SelectDevicesModel : ViewModel() {
    // 按关键词搜索设备
    val searchText = mutableStateOf("")
    val devices = mutableStateOf<List<Map<String, Any?>>>(emptyList())
    // Indices into devices
    val selectedDevices = mutableStateListOf<Int>()
    val isSelectAll = mutableStateOf(false)
    val isEditMode = mutableStateOf(false)

    // 0-设备时长升序 1-设备时长降序 2-设备名称升序 3-设备名称降序
    val sortKey = mutableStateOf("0")

    // 排序索引
    val sortIndex = mutableStateOf(-1)

    // 排序（用于记录当前是哪种升序或降序）
    val isSortDescending = mutableStateOf(false)

    // 顺序
    val sortOptions: List<String?> = listOf<String?>(
        "设备时长升序",
        "设备时长降序",
        "设备名称升序",
        "设备名称降序"
    )

    // 选中设备列表
    val checkedDevices = mutableStateOf<List<Map<String, Any?>>>(emptyList())

    /**
     * Holds the running fetch so that a new load can cancel it, and stays null until the first
     * launch.
     */
    private var loadJob: Job? = null

    init {
        loadDevices() // 初始加载
    }

    /**
     * Each call cancels the previous fetch before launching a new coroutine.
     */
    fun loadDevices() {
        // Cancelling first asks any earlier fetch to stop before the new one starts.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            fetchDeviceUsers(this@SelectDevicesModel)
        }
    }
}
