/*
 * Maps the view model's current step to the list of files picked in that step. Steps 0 and 1 use
 * stored index sets to pick entries from already-loaded FileInfo lists. Step 2 copies each chosen
 * URI into the cache and wraps it as a temporary image FileInfo. Any other step yields null.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import com.zenbero.app.core.utils.ApiEnvConfig
import file.transfer.FileInfo
import file.transfer.FileType

internal class SelectedFilesLoader(private val viewModel: FileAddViewModel) {

    suspend fun load(): List<FileInfo>? {
        return when (viewModel.currentStep.value) {
            0 -> {
                val files = viewModel.recentFiles.value
                // Indices out of range for the current list are dropped rather than throwing.
                viewModel.ignoredPaths.value
                    .filter { it in files.indices }
                    .map { files[it] }
            }
            1 -> {
                val files = viewModel.searchResults.value
                viewModel.checkedPaths.value
                    .filter { it in files.indices }
                    .map { files[it] }
            }
            2 -> {
                val files = viewModel.selectedFiles.value
                val fileIds = viewModel.selectedUris.value.filter { it in files.indices }
                if (fileIds.isEmpty()) return emptyList()
                fileIds.map { index ->
                    val uri = files[index]
                    // Each URI is copied to a cache file whose size and absolute path feed the
                    // FileInfo; needDelectTempFile marks that copy as temporary.
                    val cachedFile = viewModel.copyUriToCache(ApiEnvConfig.appContext(), uri)
                    val displayName = FileAddViewModel.queryDisplayName(ApiEnvConfig.appContext(), uri)
                    FileInfo(
                        appName = displayName,
                        icon = null,
                        fileSize = cachedFile.length(),
                        filePath = cachedFile.absolutePath,
                        firstInstallTime = 0L,
                        fileType = FileType.IMAGE,
                        needDelectTempFile = true,
                    )
                }
            }
            else -> null
        }
    }
}
