package com.zenbero.app.feature.platform.fileupload.utils

import android.util.Log
import com.zenbero.app.core.model.entity.TempCredential
import com.zenbero.app.core.model.request.FileUploadServerParam
import file.transfer.FileInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.g_2

class IconUploadCallback (
    private val continuation: g_2<FileUploadServerParam?>,
    private val resumed: Ref.BooleanRef,
    private val credential: TempCredential,
    private val objectKey: String,
    private val fileInfo: FileInfo,
    private val appIdentifier: String?
) : Function1<String, Unit> {

    override fun invoke(iconObjectKey: String) {

        // The resumed flag stops the continuation from being resumed a second time.
        if (!continuation.isCancelled && !resumed.element) {
            val fileUrl = "https://"+credential.bucketName+"."+credential.endpoint+"/"+objectKey
            Log.d("FileUpload","上传的文件："+fileUrl)
            // Set before resumeWith so any later call sees it already taken.
            resumed.element = true
            continuation.resumeWith(
                Result.success(
                    FileUploadServerParam(
                        appName = fileInfo.appName ?: "",
                        fileType = "apk",
                        iconUrl = iconObjectKey,
                        identifier = appIdentifier ?: "",
                        fileUrl =   objectKey,
                        versionName = fileInfo.versionName?: ""
                    )
                )
            )
        }else{
            Log.d("FileUpload", "APK图标上传后，协程已取消，无法resume")
        }

    }

}
