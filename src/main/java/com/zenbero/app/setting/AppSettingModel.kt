/*
 * Keeps the settings screen's values as Compose mutable states with hard-coded defaults; only
 * enableOpenLastGroup is loaded from MMKV, once, at construction.
 */
package com.zenbero.app.setting

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zenbero.app.getMmkv

class AppSettingModel : ViewModel() {
    // 缓存大小
    val cacheSize = mutableStateOf("0 MB")

    // 是否开启通知
    val enableNotification = mutableStateOf(false)

    // 是否开启自动播放audio
    val enableAutoPlay = mutableStateOf(value = false)

    // 是否开启打开上次的分组
    val enableOpenLastGroup = mutableStateOf(value = false)

    // 背景模式
    val backgroundMode = mutableStateOf("不透明")

    // 是否开启自动更新
    val enableAutoUpdate = mutableStateOf(value = false)
    val remoteConfig = mutableStateOf(mapOf<String, Any>())
    val remoteConfigState = mutableIntStateOf(-2)

    // 初始化
    init {
        val kv = getMmkv()
        // A missing key yields false, the same as the field's initial value, so the option reads
        // off until the key is stored.
        val boolean = kv.getBoolean("AppSettingModelIsEnableOpenLastGroupKey", false)
        enableOpenLastGroup.value = boolean
    }

    fun getRemoteConfigMap(): Map<String, Any> = remoteConfig.value
}
