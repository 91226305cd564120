/*
 * Loads installed apps on the IO dispatcher into recentFiles and sets slot 0 of categoryFileFlows
 * to LoadedState, even when the list is empty.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uistate.LoadedState

/** 单个 tab 的列表扫描任务。 */
class ScanTabListJob(
    private val model: FileAddViewModel,
    private val tabIndex: Int
) {
    suspend operator fun invoke() {
        val items = withContext(Dispatchers.IO) { InstalledAppsLoader().load() }
        model.recentFiles.value = items
        model.categoryFileFlows[0].value = LoadedState
        model.categoryLoaded[tabIndex] = true
    }
}
