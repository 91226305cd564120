package com.zenbero.app.feature.platform.fileupload.viewmodel

import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import file.transfer.FileInfo
import file.transfer.Failed

/** The upload-credential failure of one task, as `k_2` case 20 records it. */
class FileCallbackTask(private val fileInfo: FileInfo) {
    operator fun invoke() {
        UploadManager.updateTaskStatus(fileInfo.id, Failed("获取上传凭证失败"))
    }
}
