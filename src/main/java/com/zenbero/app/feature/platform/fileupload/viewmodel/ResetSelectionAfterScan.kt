/*
 * Loads the selected files on the IO dispatcher and queues them with UploadManager. It then
 * empties checkedPaths, selectedUris and ignoredPaths.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ResetSelectionAfterScan(private val model: FileAddViewModel) {
    suspend operator fun invoke() {
        val selectedFiles = withContext(Dispatchers.IO) { SelectedFilesLoader(model).load() }
        // On null, nothing is queued and all three selections stay as they were.
        if (selectedFiles != null) {
            UploadManager.addUploadTasks(selectedFiles)
            delay(100)
            model.checkedPaths.value = emptySet()
            model.selectedUris.value = emptySet()
            model.ignoredPaths.value = emptySet()
        }
    }
}
