package com.zenbero.app.feature.platform.fileupload.viewmodel

import com.bumptech.glide.d_2
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import kotlinx.coroutines.CoroutineScope
import file.transfer.Failed
import file.transfer.FileInfo

/**
 * 错误回调
 */

class UploadErrorNotifier(private val fileInfo: FileInfo, private val msg: String) :
    suspend CoroutineScope.() -> Unit {
    /**
     * The status gets an empty message. msg goes only to d_2.a0 and is not stored on the task.
     */
    override suspend fun invoke(
        p1: CoroutineScope
    ) {
        // 更新状态为失败
        UploadManager.updateTaskStatus(fileInfo.id, Failed(""))
        d_2.a0(msg)
    }
}
