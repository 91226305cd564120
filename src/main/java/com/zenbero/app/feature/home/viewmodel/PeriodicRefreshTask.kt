/*
 * Loops while the scope is active, sleeping each round and requesting screenshots only when the
 * device list is non-empty.
 */
package com.zenbero.app.feature.home.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import timber.log.Timber

class PeriodicRefreshTask(private val model: HomeViewModel) {

    /**
     * 定时刷新任务
     */
    suspend fun execute(scope: CoroutineScope) {
        while (scope.isActive) {
            val settingInterval = model.appState.deviceConfig.value?.getSettingValue("setting17") ?: 3
            // Missing or non-positive values fall back to 3 seconds, so a setting of 5 gives 5000
            // ms waits, but an empty list always waits 3000 ms.
            val interval = if (settingInterval > 0) settingInterval else 3
            val state = model.deviceListFlow.value
            val isEmpty = state.isEmpty()
            val duration = if (isEmpty) 3000L else interval * 1000L
            delay(duration)
            Timber.d("定时刷新间隔时间: $duration")
            // 根据设备列表的状态判断是否执行截屏任务
            if (!isEmpty) {
                model.takeScreenshots()
            }
            Timber.d("定时刷新数据: ${System.currentTimeMillis()}")
        }
    }

}
