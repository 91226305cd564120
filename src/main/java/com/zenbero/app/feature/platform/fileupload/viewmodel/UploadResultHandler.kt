/*
 * Routes an upload result by index. Indexes 0 and any value other than 1 pass an UploadSuccess on
 * to viewModel.uploadFile, and other result types are ignored. Index 1 launches FileCallbackTask
 * whatever the result is.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import android.util.Log
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import com.zenbero.app.feature.platform.fileupload.utils.UploadSuccess
import file.transfer.FileInfo
import kotlinx.coroutines.launch

class UploadResultHandler(
    private val viewModel: FileUploadStatusViewModel,
    private val fileInfo: FileInfo,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (index) {
            0 -> {
                if (result is UploadSuccess) {
                    // One handler starts every waiting task, so the finished task is found by its md5.
                    val task = UploadManager.uploadTasks.value.firstOrNull { it.md5 == result.params.md5 } ?: fileInfo
                    // When no task in uploadTasks has that md5, the handler's own fileInfo is used
                    // instead.
                    viewModel.uploadFile(task, result.params)
                }
            }
            1 -> {
                // The result is never inspected here, and the launch in uploadScope means invoke
                // returns before the callback task finishes.
                viewModel.uploadScope.launch {
                    FileCallbackTask(fileInfo).invoke()
                }
            }
            else -> {
                // Unlike index 0, this path uses the handler's own fileInfo without looking up a
                // task by md5.
                if (result is UploadSuccess) {
                    Log.d("devlog", "文件上传成功后的回调，去执行请求接口")
                    viewModel.uploadFile(fileInfo, result.params)
                }
            }
        }
    }
}
