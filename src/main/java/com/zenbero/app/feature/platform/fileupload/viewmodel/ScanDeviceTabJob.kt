/*
 * Loads image Uris on the IO dispatcher and publishes them to selectedFiles. It sets slot 2 of
 * categoryFileFlows to EmptyState or LoadedState by whether the list is empty, then marks tabIndex
 * loaded.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uistate.EmptyState
import uistate.LoadedState

class ScanDeviceTabJob(
    private val model: FileAddViewModel,
    private val tabIndex: Int
) {
    suspend operator fun invoke() {
        val images = withContext(Dispatchers.IO) {
            LoadImageUrisAction().invoke(this)
        }
        model.selectedFiles.value = images
        if (images.isEmpty()) {
            model.categoryFileFlows[2].value = EmptyState
        } else {
            model.categoryFileFlows[2].value = LoadedState
        }
        model.categoryLoaded[tabIndex] = true
    }
}
