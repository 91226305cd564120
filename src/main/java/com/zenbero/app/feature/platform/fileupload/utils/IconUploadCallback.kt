/*
 * Completes a suspended APK upload once its icon has been uploaded. It is invoked with the icon's
 * object key, builds a FileUploadServerParam from that key, the APK key, the file info and the
 * user MD5, and resumes the continuation with it.
 */
package com.zenbero.app.feature.platform.fileupload.utils

import android.util.Log
import com.zenbero.app.core.model.entity.TempCredential
import com.zenbero.app.core.model.request.FileUploadServerParam
import file.transfer.FileInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class IconUploadCallback (
    private val continuation: CancellableContinuation<FileUploadServerParam>,
    private val resumed: Ref.BooleanRef,
    private val credentials: TempCredential,
    private val apkKey: String,
    private val fileInfo: FileInfo,
    private val userMd5: String?
) : Function1<String, Unit> {

    override fun invoke(iconObjectKey: String) {

        // Resumes only if the coroutine is not cancelled and the shared flag is still unset,
        // because a continuation may be resumed only once.
        if (!continuation.isCancelled && !resumed.element) {
            val fileUrl = "https://"+credentials.bucketName+"."+credentials.endpoint+"/"+apkKey
            Log.d("FileUpload","上传的文件："+fileUrl)
            resumed.element = true
            // A null app name, package name or MD5 becomes an empty string.
            continuation.resumeWith(
                Result.success(
                    FileUploadServerParam(
                        fileName = fileInfo.appName ?: "",
                        fileSuffix = "apk",
                        iconObjectName = iconObjectKey,
                        md5 = userMd5 ?: "",
                        objectName =   apkKey,
                        packageName = fileInfo.packageName ?: ""
                    )
                )
            )
        }else{
            Log.d("FileUpload", "APK图标上传后，协程已取消，无法resume")
        }

    }

}
