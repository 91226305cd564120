/*
 * Holds the state of a device list screen: device lists and selected row indexes per category,
 * dialog flags, and fixed label and icon lists. selectCategory records the category and launches
 * UserListLoader for it. runBatchAction reads one category's devices and selected indexes, then
 * does one of three things: it starts a reboot or reset task with the selected cloudDev ids,
 * copies the ids or nicks to the clipboard, or starts a nickname update. Batch actions do nothing
 * until both maps hold an entry for that category.
 */
package com.zenbero.app.me

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.feature.device.viewmodel.DeviceUiActionHandler
import com.zenbero.app.core.utils.CommonUtils2
import kotlinx.coroutines.launch

class DeviceManagerModel : ViewModel() {

    /**
     * Keys are Doubles, so a numeric status must be looked up as a Double such as 1.0.
     */
    val statusLabels: Map<Double, String> = mapOf(
        0.0 to "已提交",
        1.0 to "已支付",
        2.0 to "已取消",
        3.0 to "已退款",
        4.0 to "已到账",
        5.0 to "待支付"
    )

    val tabTitles: List<String> = listOf("全部设备", "即将到期")

    init {
        // Created without keeping a reference.
        SnapshotStateMap<Any, Any>()
    }

    /**
     * Keyed by category index; the values are device maps in display order, which the selection
     * indexes refer to.
     */
    val deviceLists: SnapshotStateMap<Int, List<Map<String, Any?>>> = SnapshotStateMap()

    var selectedCategory: Int = 0

    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    val selectionMap: SnapshotStateMap<Int, Boolean> = mutableStateMapOf(
        Pair(0, false), Pair(1, false), Pair(2, false)
    )

    val selectedFlags: SnapshotStateMap<Int, Boolean> = mutableStateMapOf(
        Pair(0, false), Pair(1, false), Pair(2, false)
    )

    val allSelected: MutableState<SnapshotStateList<Boolean>> = mutableStateOf(mutableStateListOf(false, false))

    /**
     * Per category, holds the positions of selected rows within deviceLists; runBatchAction only
     * tests membership, so order and duplicates do not matter.
     */
    val selectionStates: SnapshotStateMap<Int, SnapshotStateList<Int>> = SnapshotStateMap()

    val remarkText: MutableState<String> = mutableStateOf("")

    /**
     * Kept in the same order as actionIcons, and indexes 0 to 4 line up with the action types that
     * runBatchAction handles.
     */
    val actionLabels: List<String> = listOf("重启", "恢复出厂", "复制ID", "复制备注", "修改备注")

    val actionIcons: List<Int> = listOf(
        R.mipmap.device_manager_restart,
        R.mipmap.device_manager_factory,
        R.mipmap.device_manager_copy_id,
        R.mipmap.device_manager_copy_mark,
        R.mipmap.device_manager_mark
    )

    val showRestartDialog: MutableState<Boolean> = mutableStateOf(false)
    val showFactoryDialog: MutableState<Boolean> = mutableStateOf(false)
    val showRemarkDialog: MutableState<Boolean> = mutableStateOf(false)

    fun selectCategory(category: Int) {
        this.selectedCategory = category
        // The loader receives this model and the category, and runs in viewModelScope, so clearing
        // the model cancels it.
        viewModelScope.launch { UserListLoader(this@DeviceManagerModel, category).load() }
    }

    companion object {
        @JvmStatic
        fun runBatchAction(model: DeviceManagerModel, actionType: Int, categoryIndex: Int, context: Context? = null, remark: String? = null) {
            // Returns silently when the category has no loaded list or no selection entry.
            val devices = model.deviceLists[categoryIndex] ?: return
            val selection = model.selectionStates[categoryIndex] ?: return

            when (actionType) {
                0, 1 -> {
                    // Each selected device must hold a String under cloudDev, or the cast throws.
                    val instanceIds = devices.mapIndexedNotNull { index: Int, device: Map<String, Any?> ->
                        if (selection.contains(index)) device["cloudDev"] as String else null
                    }
                    // With nothing selected, no task is launched.
                    if (instanceIds.isEmpty()) return
                    if (actionType == 0) {
                        // The task result is passed to a DeviceUiActionHandler built with 15;
                        // resets use 16.
                        model.viewModelScope.launch { RebootServer(instanceIds) { DeviceUiActionHandler(15)(it) }.run() }
                    } else {
                        model.viewModelScope.launch { InstanceResetTask(instanceIds) { DeviceUiActionHandler(16)(it) }.run() }
                    }
                }
                2, 3 -> {
                    // For example, ids A, B and C with selection {0, 2} build "A,C,"; removing the
                    // trailing comma then gives "A,C". A missing key appends "null".
                    val clipboardStr = StringBuffer().apply {
                        devices.forEachIndexed { index: Int, device: Map<String, Any?> ->
                            if (selection.contains(index)) {
                                append(if (actionType == 2) device["id"] else device["nick"])
                                append(",")
                            }
                        }
                    }
                    // An empty selection returns here, before context is dereferenced, so context
                    // may be null only in that case.
                    if (clipboardStr.isEmpty()) return
                    CommonUtils2.copyToClipboard(context!!, clipboardStr.removeSuffix(",").toString())
                    d_2.b0("复制成功")
                }
                4 -> {
                    // A null remark is sent as an empty one.
                    model.viewModelScope.launch { NicknameUpdateTask(devices, selection, remark ?: "", model).execute() }
                }
                else -> return
            }
        }
    }
}
