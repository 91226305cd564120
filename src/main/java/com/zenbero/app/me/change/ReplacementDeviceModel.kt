package com.zenbero.app.me.change

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class ReplacementDeviceModel : ViewModel() {
    // 选中的设备
    lateinit var selectedDevices: Map<Any, Any>

    // 展示页面/加载页面
    val isVisible = mutableStateOf(true)
    val deviceName = mutableStateOf("同步数据 (5~10分钟)")
    val systemName = mutableStateOf("VIP类型名称")

    // 选中的ids
    val cloudPhoneIds = mutableStateOf("")

    // 是否正在加载
    val isLoading = mutableStateOf(false)

    // 返回的设备列表 (the chosen phones' ids, sent as userDeviceIdList)
    var deviceList: List<String> = emptyList()

    // 状态文本
    val statusText = mutableStateOf("请选择云手机")

    // 状态选择的按钮
    val issueOptions: List<String> = listOf(
        "想换IP",
        "云手机卡顿/故障",
        "设备维护",
        "软件异常"
    )

    // 记录被选中的问题
    val selectedIndex = mutableStateOf(-1)

    // 问题，是否确认重启
    val isConfirmed = mutableStateOf(false)

    // 原因 (the picked phones' specId, which ChooseSytem/{specId} takes)
    var reason: String = ""

    // 是否提交更换设备
    val isSubmitting = mutableStateOf(false)

    /**
     * Returns -1 while nothing is selected.
     */
    fun selectedIndexValue(): Int {
        return selectedIndex.value
    }
}
