/*
 * Runs one upload inside a coroutine. It marks the task, counts it as running and waits for a
 * permit from the concurrency limiter before calling UploadManager.uploadFile, then passes the
 * result to onUploadComplete on the main dispatcher. A cancelled upload leaves the status alone,
 * and any other failure is recorded as Failed. In every case the job is removed under uploadLock,
 * runningCount is lowered and pending uploads are started with the same callback.
 */
package com.zenbero.app.feature.platform.fileupload.utils

import android.util.Log
import com.zenbero.app.core.model.entity.TempCredential
import file.transfer.Failed
import file.transfer.FileInfo
import file.transfer.UploadStatus
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock

suspend fun fileUploadCoroutine(
    fileInfo: FileInfo,
    onUploadComplete: (UploadSuccess) -> Unit,
    credentials: TempCredential
) {
    try {
        // 更新状态为上传中
        Log.i("weitto", "更新状态为上传中")
        UploadManager.updateTaskStatus(fileInfo.id, UploadStatus)
        // 通过信号量限制同时上传的数量
        UploadManager.runningCount++
        UploadManager.concurrencyLimiter.acquire()
        // The inner finally hands the permit back even when uploadFile throws or is cancelled, so
        // waiting uploads are not blocked.
        val resultUploadFileServerParamBody = try {
            // 开始上传
            UploadManager.uploadFile(fileInfo, credentials)
        } finally {
            UploadManager.concurrencyLimiter.release()
        }
        // 将上传成功的消息传递给UI线程
        withContext(Dispatchers.Main) {
            Log.i("weitto", "上传到云盘成功")
            // The callback runs on Dispatchers.Main, so it may touch UI state.
            onUploadComplete.invoke(UploadSuccess(resultUploadFileServerParamBody))
        }
    } catch (ex: Exception) {
        Log.i("weitto", "上传失败")
        // A failed upload shows its error; a cancelled one (paused or removed) does not.
        if (ex !is CancellationException) UploadManager.updateTaskStatus(fileInfo.id, Failed(ex.message ?: ex.toString()))
    } finally {
        // 无论上传成功还是失败，都要从运行列表中移除当前任务
        UploadManager.uploadLock.withLock {
            // Removal and the counter change share uploadLock so startPendingUploads sees both at
            // once.
            UploadManager.uploadJobs.remove(fileInfo.id)
            UploadManager.runningCount--
        }
        Log.i("weitto", "上传完成后继续下一批")
        // 上传完成后，检查待上传列表，启动下一批上传任务
        UploadManager.startPendingUploads(onUploadComplete)
    }
}
