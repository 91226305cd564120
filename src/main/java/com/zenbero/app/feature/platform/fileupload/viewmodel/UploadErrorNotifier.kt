package com.zenbero.app.feature.platform.fileupload.viewmodel

import com.zenbero.app.core.utils.ApiEnvConfig
import android.widget.Toast
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import kotlinx.coroutines.CoroutineScope
import file.transfer.Failed
import file.transfer.FileInfo

/**
 * 错误回调
 */

class UploadErrorNotifier(private val fileInfo: FileInfo, private val msg: String) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The status gets an empty message. msg is only shown as a toast and is not stored on the task.
     */
    override suspend fun invoke(
        p1: CoroutineScope
    ) {
        // 更新状态为失败
        UploadManager.updateTaskStatus(fileInfo.id, Failed(""))
        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
