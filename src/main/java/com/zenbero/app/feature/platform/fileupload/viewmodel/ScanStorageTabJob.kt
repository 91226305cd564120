/*
 * Scans the fixed shared-storage root on the IO dispatcher and stores the children in
 * searchResults. Slot 1 of categoryFileFlows becomes EmptyState or LoadedState by whether any were
 * found.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uistate.EmptyState
import uistate.LoadedState

/** 存储空间 tab（索引1）的扫描任务。 */
class ScanStorageTabJob(
    private val model: FileAddViewModel,
    private val tabIndex: Int
) {
    suspend operator fun invoke() {
        val storageRoot = "/storage/emulated/0"
        val rootChildren = withContext(Dispatchers.IO) { DirectoryScanner(storageRoot, model, 5)() }
        model.searchResults.value = rootChildren
        if (rootChildren.isEmpty()) {
            model.categoryFileFlows[1].value = EmptyState
        } else {
            model.categoryFileFlows[1].value = LoadedState
        }
        // The loaded mark is written only after the results and the state are both set.
        model.categoryLoaded[tabIndex] = true
    }
}
