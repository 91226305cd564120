/*
 * Sends an upload request through PageRepository and reacts to the result on uploadScope, with
 * toasts turned off. On success it launches UploadSuccessClearer for the file; on error it
 * launches UploadErrorNotifier with the message. Upload status comes from UploadManager's task
 * events, and the companion computes a file's MD5 as hex.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.request.FileUploadServerParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.core.net.result.toStateFlow
import file.transfer.FileInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.File
import java.security.MessageDigest

class FileUploadStatusViewModel constructor(
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder,
    appState: AuthSessionStore,
    val uploadScope: CoroutineScope

) : BaseViewModel(appState, navigator) {

    // 上传状态
    val uploadStatusFlow = UploadManager.uploadTaskEvents

    var isUploading = false

    /**
     * The request result is turned into a state flow and collected on uploadScope.
     */
    fun uploadFile(fileInfo: FileInfo, param: FileUploadServerParam) {
        NetResultHandler.collectResult(
            uploadScope,
            pageRepository.fileUploadServer(param).toStateFlow(),
            showToast = false,
            onSuccess = {
                uploadScope.launch(block = UploadSuccessClearer(fileInfo))
            },
            onError = { msg ->
                uploadScope.launch(block = UploadErrorNotifier(fileInfo, msg))
            }
        )
    }

    companion object {
        // 计算MD5的方法
        fun computeMd5(model: FileUploadStatusViewModel, file: File): String {
            return try {
                val digest = MessageDigest.getInstance("MD5")
                val buffer = ByteArray(8192) // 8KB缓冲区

                file.inputStream().use { fis ->
                    BufferedInputStream(fis).use { bis ->
                        var read: Int
                        // read returns -1 at the end of the stream. Only the first read bytes are
                        // digested, because the last chunk may be partial.
                        while (bis.read(buffer).also { read = it } != -1) {
                            digest.update(buffer, 0, read)
                        }
                    }
                }

                val md5Bytes = digest.digest()
                // %x on a Byte prints it unsigned, so -1 becomes "ff". The 16 digest bytes give 32
                // lowercase hex characters.
                md5Bytes.joinToString("") { "%02x".format(it) }
            } catch (e: Exception) {
                Timber.e(e, "计算MD5失败")
                ""
            }
        }


    }
}
