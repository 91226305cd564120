/*
 * Pauses the upload registered under an app id while holding the shared upload lock. It cancels
 * the OSS request first and waits briefly, then cancels the coroutine job with a pause reason.
 * Finally it saves the task's current progress as a checkpoint and drops the job entry, so that a
 * later upload can register again.
 */
package com.zenbero.app.feature.platform.fileupload.utils

import android.util.Log
import file.transfer.UploadCheckpoint
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

suspend fun pauseUploadTask(appId: String) {
    //使用互斥锁，任务的状态更新具有排他性
    UploadManager.uploadLock.lock()
    try {
        val taskInfo = UploadManager.uploadJobs[appId]//当前任务的信息
        // An id with no registered job does nothing beyond taking and releasing the lock.
        if (taskInfo != null) {
            taskInfo.ossTask?.cancel()//取消oss任务
            delay(100)//等待oss取消生效

            if (taskInfo.job.isActive) {//判断任务是否还运行中
                val cancellationException = CancellationException("用户主动暂停")
                //用信号取消协程任务
                taskInfo.job.cancel(cancellationException)
            }
            // 查找该任务对应的文件信息
            val task = UploadManager.uploadTasks.value.find { it.id == appId }
            if (task != null) {
                //任务暂停后，保存当前进度
                UploadManager.updateTaskStatus(
                    task.id,
                    UploadCheckpoint(
                        progress = task.progress
                    )
                )
            }
            UploadManager.uploadJobs.remove(appId)
            Log.d("FileUpload", "任务${appId}暂停成功，断点文件已保存")
        }
    } finally {
        //确保锁一直会被释放
        UploadManager.uploadLock.unlock()
    }

}
