/*
 * Marks the task Completed with an empty message and shows a success toast. It then suspends for
 * 500 ms before removing the task, so the completed entry stays in the task list for that half
 * second.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import com.zenbero.app.core.utils.ApiEnvConfig
import android.widget.Toast
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import file.transfer.Completed
import file.transfer.FileInfo

class UploadSuccessClearer(private val fileInfo: FileInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        p1: CoroutineScope
    ) {
        UploadManager.updateTaskStatus(fileInfo.id, Completed("")) // 状态为已完成
        Toast.makeText(ApiEnvConfig.appContext(), "上传成功", Toast.LENGTH_SHORT).show()
        delay(500)
        UploadManager.removeUploadTask(fileInfo.id)
    }
}
