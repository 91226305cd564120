/*
 * Sends a file's metadata (object names, md5, name, suffix and package) to cloud/drive/upload as a
 * JSON POST with no file body. On success it may delete the local temp file, then drops the head
 * entry of the shared FileUploadUtils.pendingUploads queue and starts the next pending upload, so
 * uploads run one after another.
 */
package com.zenbero.app.me.file

import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.me.buy.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class CloudUploadTask(
    private val objectName: String,
    private val iconObjectName: String,
    private val md5: String,
    private val fileName: String,
    private val fileSuffix: String,
    private val packageName: String?,
    private val item: AppInfo,
    private val file: File,
) {
    suspend fun run() {
        // 1. 上传File Object到云存储
        val params = mapOf<String, String>(
            "objectName" to objectName,
            "iconObjectName" to iconObjectName,
            "md5" to md5,
            "fileName" to fileName,
            "fileSuffix" to fileSuffix,
            "packageName" to (packageName ?: "")
        )
        // The request runs on the IO dispatcher because HttpRequestTask blocks its thread while
        // the call executes.
        val result = withContext(Dispatchers.IO) {
            // Passing file = null selects the JSON POST branch of HttpRequestTask, so fileNameKey
            // has no effect here.
            HttpRequestTask(
                requestType = HttpMethod.POST,
                baseUrl = ApiEnvConfig.getBaseUrl(),
                url = "cloud/drive/upload",
                params = params,
                specHeaders = null,
                file = null,
                fileNameKey = "files",
                isJsonParams = true,
                responseDataCallback = null,
                path = ""
            ).run()
        }

        // On failure the queue is left unchanged and no further upload is started from here.
        if (result.isSuccess) {
            if (item.needDelectTempFile) {
                file.delete();
            }

            // 从头部删除已提交的
            FileUploadUtils.pendingUploads.removeAt(0)
            // 继续处理下一个
            FileUploadUtils.uploadNextPending()
        }
    }
}
