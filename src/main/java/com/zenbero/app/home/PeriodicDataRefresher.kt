/*
 * Polls cloud devices in a loop for as long as the coroutine scope stays active, waiting between
 * rounds for a period read from the model's device map.
 */
package com.zenbero.app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PeriodicDataRefresher(private val model: HomePageModel) {
    suspend fun refresh(coroutineScope: CoroutineScope) {
        while (coroutineScope.isActive) {
            val flag = model.deviceMap["app.device.screenshot.frequency"]
            val isUseTimer =  flag != null && model.groupsState.isNotEmpty()
            // The frequency is read as whole seconds, so "5" gives 5000 ms; with no frequency or
            // no groups, the loop ticks every second and skips the fetch.
            val second = if (isUseTimer) 1000L * (flag as String).toInt() else 1000L
            println("⏰ 定时刷新数据second: $flag")
            println("⏰ 定时刷新数据dataSourceArr: ${model.groupsState}")
            println("⏰ 定时刷新数据: ${System.currentTimeMillis()}")
            delay(second)
            if(isUseTimer) {
                model.fetchCloudDevices()

            }
        }
    }
}
