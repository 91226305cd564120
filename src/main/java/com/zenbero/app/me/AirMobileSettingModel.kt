/*
 * Keeps the labels, storage keys and switch flags of a settings screen in nested lists indexed the
 * same way, group then row. Creating the model registers a CallbackHolder callback that refreshes
 * the flags from a settings map, and onCleared replaces that callback with null.
 */
package com.zenbero.app.me

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import callback.CallbackHolder

class AirMobileSettingModel : ViewModel() {
    /**
     * Passing null replaces the callback registered in init, which writes into this model's lists.
     */
    public override fun onCleared() {
        CallbackHolder.setCallback(null)
    }

    val permissionTexts: List<List<String>> = listOf(
        listOf(
            "允许云手机请求使用我的麦克风",
            "允许云手机请求使用我的摄像头",
            "允许播放云手机声音"
        ),
        listOf(
            "满屏显示云手机",
            "显示云手机高清预览图",
            "显示云手机的维护标签",
            "使用本地手机输入法输入"
        )
    )
    val settingKeys: List<List<String>> = listOf(
        listOf("setting2", "setting3", "setting4"),
        listOf("setting5", "setting6", "setting7", "setting8")
    )

    val checkedStates: SnapshotStateList<SnapshotStateList<Boolean>> = mutableStateListOf(
        mutableStateListOf(false, false, false),
        mutableStateListOf(false, false, false, false, false, false, false)
    )

    init {
        // The stored settings (device/setting/get) tick the switches whose key holds 1.
        CallbackHolder.setCallback { data: Map<String, Any?>? ->
            settingKeys.forEachIndexed { group, keys ->
                keys.forEachIndexed { row, key -> checkedStates[group][row] = (data?.get(key) as? Number)?.toInt() == 1 }
            }
        }
    }
}
