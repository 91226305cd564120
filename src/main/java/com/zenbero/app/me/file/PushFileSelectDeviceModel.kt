/*
 * Holds state for a device list screen: selection, expand, dialog and menu state. It runs a menu
 * action by launching DeviceUserPageLoader in viewModelScope with the menu index and this model.
 */
package com.zenbero.app.me.file

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbero.app.R
import kotlinx.coroutines.launch

/**
 * statusLabels keys are Doubles, so a lookup needs 1.0, not the Int 1, to find an entry.
 */
class PushFileSelectDeviceModel : ViewModel() {

    // 每页的设备列表（device/user/list）
    val deviceList = mutableStateMapOf<Int, List<Map<String, Any>>>()

    // 是否处于选择模式
    var isSelectMode by mutableStateOf(false)

    /**
     * Starts with keys 0, 1 and 2 all false; other keys are absent until written.
     */
    val selectionMap = mutableStateMapOf(0 to false, 1 to false, 2 to false) // shortId -> isChecked
    /**
     * Empty at start; each key maps to a list of selected indexes.
     */
    val selectedDevices = mutableStateMapOf<Int, SnapshotStateList<Int>>()

    val expandedMap = mutableStateMapOf(0 to false, 1 to false, 2 to false)// 记录每个设备的折叠状态：默认折叠（false）

    // 每个设备 checkbox 的选中状态
    val checkedStates = mutableStateOf(mutableStateListOf(false, false))

    // 查询关键词
    var keyword = mutableStateOf("")

    // 按钮列表
    val menuTitles = listOf("重启", "恢复出厂", "复制ID", "复制备注", "修改备注")

    // 对应图标
    val menuIcons = listOf(
        R.mipmap.device_manager_restart,
        R.mipmap.device_manager_factory,
        R.mipmap.device_manager_copy_id,
        R.mipmap.device_manager_copy_mark,
        R.mipmap.device_manager_mark
    )

    /**
     * These var fields hold MutableState objects, and UI code reads and writes their .value.
     */
    var showMenu = mutableStateOf(false)
    var showConfirmDialog = mutableStateOf(false)
    var isLoading = mutableStateOf(false)
    /**
     * A plain list, so Compose does not observe its changes.
     */
    val selectedDeviceIds = mutableListOf<String>()  // 默认空

    // 记录当前操作的设备
    var currentDeviceId = mutableStateOf("")

    var isDialogVisible = mutableStateOf(false)
    /**
     * Starts as an empty map, so key lookups return null until it is filled.
     */
    var deviceInfo = mutableStateOf<Map<String, Any?>>(emptyMap())


    // 状态映射：键为状态数值，值为对应文本
    val statusLabels = mapOf(
        0.0 to "已提交",
        1.0 to "已支付",
        2.0 to "已取消",
        3.0 to "已退款",
        4.0 to "已到账",
        5.0 to "待支付"
    )

    // 标签页标题
    val tabTitles = listOf("我的设备", "被授权设备")

    // 点击按钮逻辑
    fun runMenuAction(menuIndex: Int) {
        // The index goes unchanged to DeviceUserPageLoader; menuTitles and menuIcons pair their
        // five entries by the same index.
        viewModelScope.launch {
            DeviceUserPageLoader(menuIndex, this@PushFileSelectDeviceModel).load()
        }
    }

}
