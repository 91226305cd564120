/*
 * Sets the task to Completed with an empty message and shows a success toast. After a 500 ms
 * suspend it removes the task, so the Completed status stays in the list briefly before the entry
 * disappears.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import com.zenbero.app.core.utils.ApiEnvConfig
import android.widget.Toast
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import file.transfer.Completed
import file.transfer.FileInfo

class UploadSuccessNotifier(private val fileInfo: FileInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        p1: CoroutineScope
    ) {
        UploadManager.updateTaskStatus(fileInfo.id, Completed("")) // 状态为已完成
        Toast.makeText(ApiEnvConfig.appContext(), "上传成功", Toast.LENGTH_SHORT).show()
        delay(500)
        UploadManager.removeUploadTask(fileInfo.id)
    }
}
