/*
 * Holds the about-us screen's Compose state: the update dialog flag, a config map read through
 * getConfigMap, and a status code starting at -2.
 */
package com.zenbero.app.setting

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * 关于我们界面ViewModel
 */
class AboutUsModel : ViewModel() {
    val showUpdateDialog = mutableStateOf(false)

    // 配置信息
    val config = mutableStateOf(mapOf<String, Any>())
    val configState = mutableIntStateOf(-2)

    fun getConfigMap(): Map<String, Any> = config.value
}
