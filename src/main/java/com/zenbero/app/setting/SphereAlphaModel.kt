/*
 * Holds the background transparency setting as Compose state, read once from MMKV at construction,
 * with 0 when the key is absent.
 */
package com.zenbero.app.setting

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zenbero.app.getMmkv

/**
 * 设置背景透明度的界面的ViewModel
 */
class SphereAlphaModel : ViewModel() {
    // 设置背景透明度
    val alpha = mutableStateOf(0)

    init {
        val kv = getMmkv()
        val options = SettingDefaults.alphaOptions
        alpha.value = kv.getInt("SphereAlphaModelCacheAlphaKey", 0)
    }
}
