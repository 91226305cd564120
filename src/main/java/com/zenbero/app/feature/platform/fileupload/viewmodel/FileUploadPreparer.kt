/*
 * Prepares one file for cloud upload: it checks that the file exists and is not empty, computes
 * its MD5, works out a name and extension, and builds a FileUploadCloudParam. It then asks the
 * repository whether a file with that MD5 is already in the drive, and sends success results to
 * UploadResultHandler2. Every failure path marks the task as Failed through UploadManager, whether
 * the file is missing or empty, the MD5 is empty, or any other exception is thrown. Cancellation
 * is rethrown instead, so a cancelled coroutine is not recorded as a failed upload.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.FileUploadCloudParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import file.transfer.Failed
import file.transfer.FileInfo
import file.transfer.FileType
import com.zenbero.app.core.net.result.toStateFlow
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileUploadPreparer(
    private val fileInfo: FileInfo,
    private val viewModel: FileUploadStatusViewModel
) {

    /**
     * Marks the task as failed when its file is missing or has zero length.
     */
    private class MissingFileReporter(private val fileInfo: FileInfo) {
        suspend operator fun invoke() {
            UploadManager.updateTaskStatus(fileInfo.id, Failed("文件不存在或为空"))
        }
    }

    /**
     * Marks the task as failed when computeMd5 returns an empty string.
     */
    private class Md5FailureReporter(private val fileInfo: FileInfo) {
        suspend operator fun invoke() {
            UploadManager.updateTaskStatus(fileInfo.id, Failed("MD5计算失败"))
        }
    }

    private class ExistenceChecker(
        private val viewModel: FileUploadStatusViewModel,
        private val md5: String,
        private val fileInfo: FileInfo,
        private val param: FileUploadCloudParam,
        private val fileName: String,
        private val fileExt: String
    ) {
        /**
         * Because invoke does not suspend, the lookup is collected in viewModelScope rather than
         * in the caller's coroutine, and success results are handed to UploadResultHandler2 with
         * index 0.
         */
        operator fun invoke() {
            NetResultHandler.collectResult(
                viewModel.viewModelScope,
                viewModel.pageRepository
                    .fileIsExistInDrive(md5)
                    .toStateFlow(),
                onSuccess = UploadResultHandler2(
                    fileInfo,
                    viewModel,
                    param,
                    md5,
                    fileName,
                    fileExt,
                    0
                )
            )
        }
    }

    suspend operator fun invoke() {
        try {
            // A task that already has credentials is treated as prepared, so nothing is computed
            // and its status is left as it is.
            if (fileInfo.credentials != null) {
                Log.d("devlog", "临时认证已经存在，不需要再次去获取")
                return
            }
            val file = File(fileInfo.filePath)
            if (file.exists() && file.length() > 0) {
                // An empty MD5 string is turned into null, so it takes the same failure path as a
                // computation that failed.
                val md5 = FileUploadStatusViewModel.computeMd5(viewModel, file).ifEmpty { null }
                if (md5 == null) {
                    // Every status update and the drive lookup in this method run on
                    // Dispatchers.Main, while hashing runs on whatever dispatcher called invoke.
                    withContext(Dispatchers.Main) {
                        Md5FailureReporter(fileInfo).invoke()
                    }
                    return
                }
                // An APK with a firstInstallTime above zero is named after its app name, or a
                // fixed label when that is null, with extension "apk". The file's own name is
                // ignored in that case.
                val fileNameWithExt = if (fileInfo.fileType == FileType.APK && fileInfo.firstInstallTime > 0) {
                    val appName = fileInfo.appName ?: "未知应用"
                    Pair(appName, "apk")
                } else {
                    // Splits on the last dot, so "a.b.pdf" gives name "a.b" and ext "pdf", "README"
                    // gives ext "", and ".env" gives name "".
                    val parts = file.name.split(".")
                    val ext = if (parts.size >= 2) parts.last() else ""
                    Pair(if (parts.size >= 2) file.name.substringBeforeLast(".") else file.name, ext)
                }
                val fileName = fileNameWithExt.first
                val fileExt = fileNameWithExt.second

                val param = FileUploadCloudParam(
                    fileName = fileName,
                    fileSuffix = fileExt,
                    md5 = md5,
                    packageName = fileInfo.packageName
                )

                withContext(Dispatchers.Main) {
                    ExistenceChecker(viewModel, md5, fileInfo, param, fileName, fileExt).invoke()
                }
            } else {
                withContext(Dispatchers.Main) {
                    MissingFileReporter(fileInfo).invoke()
                }
            }
        } catch (e: CancellationException) {
            // Rethrowing here stops the catch-all below from turning a cancelled job into a Failed
            // status.
            throw e
        } catch (e: Exception) {
            // Errors are logged and the task is marked as failed.
            Log.e("devlog", "处理文件${fileInfo.appName}失败")
            withContext(Dispatchers.Main) {
                UploadManager.updateTaskStatus(fileInfo.id, Failed("处理文件失败"))
            }
        }
    }
}
