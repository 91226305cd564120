/*
 * Scans the fixed shared-storage root on the IO dispatcher and publishes the result to
 * searchResults. It then sets slot 1 of categoryFileFlows to EmptyState or LoadedState by whether
 * the result is empty.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uistate.EmptyState
import uistate.LoadedState

/** 存储空间 tab（索引1）的扫描任务：扫描存储根目录。 */
class ScanStorageRootJob(
    private val model: FileAddViewModel,
    private val tabIndex: Int
) {
    suspend operator fun invoke() {
        val rootPath = "/storage/emulated/0"
        val rootChildren = withContext(Dispatchers.IO) { DirectoryScanner(rootPath, model, 5)() }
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
