/*
 * Records a file's coroutine job and OSS request under the shared lock, so that pauseUploadTask
 * can later cancel both.
 */
package com.zenbero.app.feature.platform.fileupload.utils

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import file.transfer.FileInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.job

suspend fun registerUploadTask(continuation: CancellableContinuation<*>, fileInfo: FileInfo, ossTask: OSSAsyncTask<*>) {
    UploadManager.uploadLock.lock()
    try {
        if (!continuation.isCancelled) {
            // A job already stored under the same id is kept, so a pause still cancels that
            // earlier job.
            val pauseJob: Job =
                UploadManager.uploadJobs[fileInfo.id]?.job ?: continuation.context.job
            //如果有同id的取消信号就进行复用
            UploadManager.uploadJobs[fileInfo.id] = UploadTaskInfo(pauseJob, ossTask)
        } else {
            // Nothing is registered here.
            ossTask.cancel()//协程已取消时直接取消oss任务
        }

    } finally {
         UploadManager.uploadLock.unlock()

    }

}
