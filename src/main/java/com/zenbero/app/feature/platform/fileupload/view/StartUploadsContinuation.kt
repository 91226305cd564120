/*
 * Starts one IO-dispatched InitialStateLogger coroutine for each task in the observed upload list.
 * The view model's isUploading flag guards it, so the launch happens at most once per view model.
 */
package com.zenbero.app.feature.platform.fileupload.view

import android.util.Log
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadStatusViewModel
import com.zenbero.app.feature.platform.fileupload.viewmodel.InitialStateLogger
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import file.transfer.FileInfo

class StartUploadsContinuation(
    private val viewModel: FileUploadStatusViewModel,
    private val uploadTasks: State<List<FileInfo>>,
) {
    operator fun invoke() {
        if (uploadTasks.value.isNotEmpty() && !viewModel.isUploading) {
            val selectedApps = uploadTasks.value
            Log.d("weitto", "初始化upload,选中的apps数量:${selectedApps.size}")
            if (!viewModel.isUploading) {
                selectedApps.forEach {
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = InitialStateLogger(it, viewModel))
                }
                // Set only after the launches, so a later invoke sees the flag and starts nothing.
                // An empty list leaves the flag false, so a later non-empty list can still start.
                viewModel.isUploading = true
            }
        }
    }
}
