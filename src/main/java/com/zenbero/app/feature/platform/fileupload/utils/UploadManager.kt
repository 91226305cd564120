/*
 * Keeps a shared list of file transfer tasks in a StateFlow and uploads each file to object
 * storage as a resumable, checkpointed upload signed with short-lived STS credentials. Callers add
 * items with addUploadTasks, then startPendingUploads picks credentialed pending items and
 * startUpload launches one coroutine per item in uploadScope, saving its Job in uploadJobs.
 * uploadFile suspends until the storage SDK reports the result, and it writes progress fractions
 * back into the list as the upload runs. removeUploadTask cancels the item's job, deletes its
 * checkpoint file and drops it from the list.
 */
package com.zenbero.app.feature.platform.fileupload.utils

import com.zenbero.app.core.utils.ApiEnvConfig
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.alibaba.sdk.android.oss.signer.SignVersion
import com.zenbero.app.core.model.entity.TempCredential
import com.zenbero.app.core.model.request.FileUploadServerParam
import com.zenbero.app.core.utils.CommonUtils2
import timber.log.Timber
import file.transfer.Failed
import file.transfer.FileInfo
import file.transfer.FileType
import file.transfer.PendingStatus
import file.transfer.Idle
import file.transfer.TransferStatus
import file.transfer.UploadStatus
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit

object UploadManager {

    // 内部可变流（上传流程的处理器直接更新它）
    val uploadTasks = MutableStateFlow(emptyList<FileInfo>())

    // 外部暴露只读监听
    val uploadTaskEvents = uploadTasks.asStateFlow()

    /**
     * Resumable upload records and checkpoint files live here: `oss_record` in the app's files
     * directory, made on first use.
     */
    val recordDir: File by lazy { File(ApiEnvConfig.appContext().filesDir, "oss_record").apply { mkdirs() } }
    val concurrencyLimiter = Semaphore(3)
    /**
     * Maps a task id to its launched upload job. startUpload writes entries here, and
     * removeUploadTask reads them so it can cancel a running upload.
     */
    val uploadJobs = ConcurrentHashMap<String, UploadTaskInfo>()
    /**
     * removeUploadTask holds this lock while it reads uploadJobs.
     */
    val uploadLock = Mutex()
    /**
     * startPendingUploads starts nothing once this reaches 3, and otherwise starts at most 3 minus
     * this value.
     */
    var runningCount = 0
    /**
     * With a SupervisorJob, one failed upload coroutine does not cancel the other uploads in this
     * scope.
     */
    val uploadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun uploadFile(
        fileInfo: FileInfo,
        credential: TempCredential
    ): FileUploadServerParam {
        // Suspends until OssUploadCallback resumes it with the record cloud/drive/upload takes (for an
        // APK once its icon is stored too).
        return suspendCancellableCoroutine { cont ->
            try {
                val credentialProvider = OSSStsTokenCredentialProvider(
                    credential.accessKeyId, credential.secretAccessKey, credential.sessionToken
                )

                val conf = ClientConfiguration().apply {
                    // The region set on the client below is the region that V4 signing uses.
                    signVersion = SignVersion.V4
                }

                val oss = OSSClient(ApiEnvConfig.appContext(), credential.endpoint, credentialProvider, conf)
                oss.setRegion(credential.region)

                OSSLog.enableLog()

                val uploadFile = File(fileInfo.filePath)

                // The key depends only on the file's path, size, modification time and type, so
                // uploading the same unchanged file again gives the same key and the saved record
                // can resume it.
                val objectKey = buildObjectKey(
                    fileInfo = fileInfo,
                    file = uploadFile,
                    true
                )

                // Passing recordDir makes the SDK save upload progress there, so a later request
                // with the same bucket and key can continue where it stopped.
                val request = ResumableUploadRequest(
                    credential.bucketName,
                    objectKey,
                    fileInfo.filePath,
                    recordDir.absolutePath
                )

                val metadata = ObjectMetadata().apply {
                    // This hashes the whole file on the calling thread before any byte is sent.
                    userMetadata.put("md5", CommonUtils2.computeMd5(uploadFile))
                }

                request.metadata = metadata
                // Parts that were already uploaded are kept when the task is cancelled, so a later
                // attempt can resume instead of starting over.
                request.setDeleteUploadOnCancelling(false)

                // 上传进度写回任务列表
                request.progressCallback = OSSProgressCallback<ResumableUploadRequest> { _, currentSize, totalSize ->
                    if (totalSize > 0) {
                        // For example, 25 MB sent of 100 MB gives 0.25. Callbacks where totalSize
                        // is 0 are skipped, which avoids dividing by zero.
                        val progress = currentSize.toFloat() / totalSize
                        uploadTasks.update { list ->
                            list.map { appInfo ->
                                if (appInfo.id == fileInfo.id) appInfo.copy(progress = progress) else appInfo
                            }
                        }
                    }
                }

                // 保证协程只被恢复一次
                val resumed = Ref.BooleanRef()

                // 异步上传, 设置callback
                val ossCallback = OssUploadCallback(cont, resumed, fileInfo, credential, objectKey)
                val task = oss.asyncResumableUpload(
                    request,
                    object : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                        // Success is passed to OssUploadCallback. It holds the same continuation
                        // and resumed flag, so only one of the two paths can resume.
                        override fun onSuccess(request: ResumableUploadRequest?, result: ResumableUploadResult?) =
                            ossCallback.onSuccess(request, result)

                        override fun onFailure(
                            request: ResumableUploadRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            // This check stops a second resume when success already resumed the
                            // coroutine or the coroutine was cancelled.
                            if (!resumed.element && cont.isActive) {
                                resumed.element = true
                                // When the SDK gives no exception, an IllegalStateException is
                                // used so the caller still gets a failure.
                                cont.resumeWithException(clientException ?: serviceException ?: IllegalStateException())
                            }
                        }
                    }
                )

                // 登记上传任务，便于移除时取消
                uploadScope.launch { registerUploadTask(cont, fileInfo, task) }
                // 协程取消时取消上传任务
                cont.invokeOnCancellation { task.cancel() }

                // 等待上传最终结果
                task.waitUntilFinished()

            } catch (e: Exception) {
                // Any exception from setting up the client or while waiting resumes the caller
                // with that exception, unless the coroutine was already cancelled.
                if(!cont.isCancelled){
                    Log.d("jdoe", "上传出现异常")
                    cont.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Ids already in the list are ignored, and new tasks are reset to Idle. When the
     * directory is invalid, only tasks already in the list get the Failed status.
     */
    fun addUploadTasks(apps: List<FileInfo>) {
        // 校验记录目录有效性，目录无效无法进行断点上传
        if (!recordDir.exists() || !recordDir.isDirectory) {
            Timber.w("上传记录目录无效，无法添加任务")
            for (appItem in apps) {
                updateTaskStatus(appItem.id, Failed("内部错误：记录目录无效"))
            }
            return
        }

        val current = uploadTasks.value
        val existingIds = current.map { it.id }.toSet()

        // Only ids already in the list are skipped. Two entries in apps that share an id are both
        // added.
        val newTasks = apps.filter { it.id !in existingIds }.map { appInfo ->
            appInfo.copy(
                status = Idle
            )
        }

        if (newTasks.isNotEmpty()) {
            uploadTasks.value = uploadTasks.value + newTasks
            Log.d("jdoe", "添加了uploadTask:${newTasks.size}")
        }
    }

    fun startPendingUploads(uploadCallback: (UploadSuccess) -> Unit) {
        Log.i("jdoe", "当前进行中的任务数量：${runningCount}")
        // 先检查并发数
        if (runningCount >= 3){
            // At three or more running uploads, nothing new starts. A later call can start the
            // remaining items.
            return
        }

        // 找出所有等待上传且有凭证的任务
        val pendingTasksWithCredentials = uploadTasks.value.filter { it.credentials != null && it.status is PendingStatus }
        // For example, if runningCount is 1, at most the first 2 matching tasks in list order are
        // started.
        val newTasksWithCredentials = pendingTasksWithCredentials.take(3 - runningCount)

        Log.i("jdoe", "查找有凭证且待上传的任务")

        // 为每个有凭证的等待任务启动上传
        newTasksWithCredentials.forEach { app ->
            startUpload(app, uploadCallback)
        }
    }

    /**
     * When forStats is false, an APK gets no special case and the extension always comes from the
     * file name.
     */
    fun buildObjectKey(fileInfo: FileInfo, file: File, forStats: Boolean): String {

        val extension = if (forStats) {
            // 安装包特殊处理
            if (fileInfo.fileType == FileType.APK && fileInfo.firstInstallTime > 0) {
                "apk"
            } else {
                // For example, "a.tar.gz" gives "gz". A name with no dot gives an empty extension,
                // so the key ends in a bare dot.
                file.name.split(".").takeIf { it.size >= 2 }?.last() ?: ""
            }
        } else {
            file.name.split(".").takeIf { it.size >= 2 }?.last() ?: ""
        }

        // The signed hashCode is written in base 16, so a negative hash keeps its minus sign, for
        // example -255 gives "-ff".
        val objectKeyHash = Integer.toString("${file.absolutePath}_${file.length()}_${file.lastModified()}".hashCode(), 16)

        return "sampleapp/$objectKeyHash.$extension".apply {
            Log.d("jdoe", "objectKey:$this")
        }
    }

    // 尝试启动该用户的下一个上传任务
    fun startUpload(fileInfo: FileInfo, uploadCallback: (UploadSuccess) -> Unit) {
        // A task with no credentials is left as it is and gets no status change.
        val userCred = fileInfo.credentials ?: return
        val taskId = fileInfo.id
        if (!File(fileInfo.filePath).exists()) {
            updateTaskStatus(taskId, Failed("文件不存在"))
            return
        }

        // The status is set before the coroutine is launched, so the UI shows the task as
        // uploading straight away.
        updateTaskStatus(taskId, UploadStatus)
        val job = uploadScope.launch { fileUploadCoroutine(fileInfo, uploadCallback, userCred) }
        // Storing the job lets removeUploadTask cancel this upload later. The second field is left
        // null here.
        uploadJobs[taskId] = UploadTaskInfo(job, null)
    }

    fun updateTaskStatus(taskId: String, status: TransferStatus) {
        // map 会根据旧列表生成一个新列表，只改动需要更新的那一个。
        // Flow 内部会比对新旧列表，如果内容没变，就不发射
        uploadTasks.update { list ->
            list.map { appInfo ->
                if (appInfo.id == taskId) {
                    appInfo.copy(status = status)
                } else {
                    appInfo
                }
            }
        }
    }

    fun removeUploadTask(taskId: String) {

        // 取消正在进行的上传协程
        uploadScope.launch {
            // Cancelling runs in its own coroutine, so the checkpoint deletion and list removal
            // below do not wait for the upload to stop.
            uploadLock.withLock { uploadJobs[taskId] }?.job?.cancelAndJoin()
        }

        // 删除指定id的断点文件
        val apkInfo = uploadTasks.value.firstOrNull { it.id == taskId }
        if (apkInfo != null) {
            val userCred = apkInfo.credentials
            val uploadFile = File(apkInfo.filePath)
            if (userCred != null && uploadFile.exists()) {
                // The key is rebuilt with forStats set to true, as uploadFile does. It matches the
                // upload's key only if the file's path, size and modification time have not
                // changed. When the file is gone, no checkpoint is looked up.
                val objectKey = buildObjectKey(apkInfo, uploadFile, true)
                val bucketName = userCred.bucketName
                if (!recordDir.exists() || !recordDir.isDirectory) {
                    Timber.w("断点记录目录无效，无法删除断点文件")
                } else {
                    // The object key contains a slash, so this name resolves to a file inside a
                    // bucket-prefixed subfolder of recordDir.
                    val checkpointFileName = "${bucketName}_$objectKey.uc"
                    val checkpointFile = File(recordDir, checkpointFileName)
                    if (checkpointFile.exists()) {
                        val deleted = checkpointFile.delete()
                        if (deleted) {
                            Timber.v("断点文件删除成功：${checkpointFile.absolutePath}")
                        } else {
                            Timber.w("断点文件删除失败：${checkpointFile.absolutePath}")
                        }
                    } else {
                        Timber.v("断点文件不存在，无需删除：${checkpointFile.absolutePath}")
                    }
                }
            }
        }

        Log.d("jdoe", "移除列表刷新，移除id：$taskId")
        // The task is removed even when its checkpoint could not be found or deleted.
        uploadTasks.update { list -> list.filter { it.id != taskId } }
    }
}
