package com.zenbero.app.feature.platform.fileupload.viewmodel

import com.bumptech.glide.d_2
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import file.transfer.Completed
import file.transfer.FileInfo

class UploadSuccessNotifier(private val fileInfo: FileInfo) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(
        p1: CoroutineScope
    ) {
        UploadManager.updateTaskStatus(fileInfo.id, Completed("")) // 状态为已完成
        d_2.b0("上传成功")
        // The 500 ms pause keeps the Completed state in the list briefly before the task is
        // removed.
        delay(500)
        UploadManager.removeUploadTask(fileInfo.id)
    }
}
