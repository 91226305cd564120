/*
 * Handles a click on an upload row according to its current status. An UploadStatus pauses the
 * task, and an UploadCheckpoint resumes the upload after re-reading the task and checking its
 * credentials. Any other status is only logged.
 */
package com.zenbero.app.feature.platform.fileupload.view

import android.util.Log
import com.zenbero.app.feature.platform.fileupload.utils.pauseUploadTask
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadStatusViewModel
import com.zenbero.app.feature.platform.fileupload.viewmodel.UploadResultHandler
import kotlinx.coroutines.launch
import file.transfer.Failed
import file.transfer.FileInfo
import file.transfer.UploadCheckpoint
import file.transfer.UploadStatus

internal class OnMultiClickReference(private val viewModel: FileUploadStatusViewModel) : Function1<FileInfo, Unit> {
    override operator fun invoke(appInfo: FileInfo) {
        val task = appInfo.status
        val appId = appInfo.id
        when (task) {
            is UploadStatus -> {
                // Pausing runs in UploadManager's coroutine scope, so the click returns at once
                // without waiting for the pause to finish.
                UploadManager.uploadScope.launch {
                    pauseUploadTask(appId = appId)
                }
            }

            is UploadCheckpoint -> {
                val onUploadComplete = UploadResultHandler(viewModel, appInfo, 0)
                // Re-reads the task from UploadManager instead of trusting the clicked snapshot.
                // If the task has gone, or has left the checkpoint state since the row was drawn,
                // the click does nothing.
                val appInfo =
                    UploadManager.uploadTasks.value.firstOrNull { it.id == appId } ?: return
                if (appInfo.status !is UploadCheckpoint) return
                // 检查是否有该块的凭证
                val credentials = appInfo.credentials
                if (credentials == null) {
                    // 凭证不存在，视为失败
                    UploadManager.updateTaskStatus(appId, Failed("凭证无效，请重新获取"))
                    return
                }
                UploadManager.startUpload(fileInfo = appInfo, uploadCallback = onUploadComplete)
            }

            else -> {
                Log.i("weitto", "无效点击")
            }
        }


    }
}
