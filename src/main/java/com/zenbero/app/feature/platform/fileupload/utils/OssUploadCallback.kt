/*
 * Turns the outcome of an OSS resumable upload into the result of a suspended call. Failure
 * resumes the continuation with an exception, and success resumes it with a FileUploadServerParam.
 * Every resume first checks continuation.isCancelled and the shared Ref.BooleanRef `resumed`, so
 * only the first result reaches the coroutine and later callbacks are only logged. For APK files
 * success takes a second step: the icon is written to a temp PNG and put to the same bucket with a
 * client built from the temp credentials, and IconUploadCallback receives the icon key. For other
 * files it resumes at once.
 */
package com.zenbero.app.feature.platform.fileupload.utils

import android.graphics.Bitmap
import android.util.Log
import android.webkit.MimeTypeMap
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.OSSResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.alibaba.sdk.android.oss.signer.SignVersion
import androidx.core.graphics.drawable.toBitmap
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.model.entity.TempCredential
import com.zenbero.app.core.model.request.FileUploadServerParam
import file.transfer.FileInfo
import file.transfer.FileType
import kotlinx.coroutines.CancellableContinuation
import kotlin.io.use
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * OSS断点续传完成回调
 */
class OssUploadCallback(
    private val continuation: CancellableContinuation<FileUploadServerParam>,
    private val resumed: Ref.BooleanRef,
    private val fileInfo: FileInfo,
    private val credentials: TempCredential,
    private val objectKey: String
) : OSSCompletedCallback<OSSRequest, OSSResult> {
    /**
     * The error passed on is clientException if present, else serviceException, else a generic
     * IOException. A callback after cancellation or an earlier resume is treated as a pause and
     * dropped.
     */
    override fun onFailure(
        request: OSSRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        val ossRequest = request as ResumableUploadRequest?
        if (continuation.isCancelled || resumed.element) {
            Log.d("weitto", "取消上传 -> 暂停")
        } else {
            Log.e("weitto", "上传失败!")
            // The flag is set before resuming so a late success or icon failure cannot resume a
            // second time, which would throw IllegalStateException.
            resumed.element = true
            continuation.resumeWith(Result.failure(clientException ?: serviceException ?: IOException("upload failed")))
        }
    }

    /**
     * A successful object upload either resumes directly or, for APKs, hands off to the icon
     * upload chain.
     */
    override fun onSuccess(request: OSSRequest?, result: OSSResult?) {
        val ossRequest = request as ResumableUploadRequest?
        val ossResult = result as ResumableUploadResult?

        // 检查协程是否已经被取消
        if (continuation.isCancelled || resumed.element) {
            // Returning here keeps one continuation from being resumed twice when the upload was
            // paused or already settled.
            Log.d("weitto", "协程已取消或已resume，跳过onSuccess处理")
            return
        }

        // 尝试从userMetadata中获取md5
        val userMd5 = ossRequest?.metadata?.userMetadata?.get("md5")
        // The md5 comes from the request's user metadata and is null when none was set, in which
        // case the server parameter gets "".
        Log.d("weitto", "userMetadata的md5值：$userMd5")

        // 判断用户上传的文件类型，如果是apk则上传封面
        when (fileInfo.fileType) {
            // APK success does not resume here; the result waits for the icon step.
            FileType.APK -> {
                // 上传封面
                val bitMap = fileInfo.icon
                // 上传封面的callback
                val iconCallback = IconUploadCallback(
                    continuation = continuation,
                    resumed = resumed,
                    credentials = credentials,
                    apkKey = objectKey,
                    fileInfo = fileInfo,
                    userMd5 = userMd5
                )
                //如果图标不为空，则上传图标
                bitMap ?: return iconCallback.invoke("")
                // 创建OSS客户端配置
                val credentialProvider = OSSStsTokenCredentialProvider(
                    credentials.accessKeyId,
                    credentials.secretAccessKey,
                    credentials.sessionToken
                )
                // The region set on the client below is used with V4 signing.
                val conf = ClientConfiguration()
                conf.signVersion = SignVersion.V4
                // A separate client is built for each APK from the STS access key, secret and
                // session token in credentials.
                val oss =
                    OSSClient(
                        ApiEnvConfig.appContext(),
                        credentials.endpoint,
                        credentialProvider,
                        conf
                    )
                oss.setRegion(credentials.region)
                OSSLog.enableLog()
                // 处理icon
                var iconFile: File? = null
                val context = ApiEnvConfig.appContext()
                try {
                    // The icon is converted to a Bitmap before it is written as PNG.
                    val bitmap: Bitmap? = bitMap.toBitmap()
                    if (bitmap != null) {
                        // Each APK upload writes its icon to its own temp file in the cache.
                        val outFile = File.createTempFile("icon", ".png", context.cacheDir)
                        // use closes the stream even when compress returns false and the
                        // IOException is thrown; the catch below absorbs it.
                        FileOutputStream(outFile).use { fos ->
                            val compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                            if (!compressed) {
                                throw IOException("Failed to compress bitmap to file")
                            }
                            fos.flush()
                        }
                        iconFile = outFile
                    }
                } catch (e: Exception) {
                    // Any conversion or write error is only printed; iconFile stays null and the
                    // APK is recorded without an icon.
                    e.printStackTrace()
                }

                // 处理封面上传
                val file = iconFile
                // The put is asynchronous, so the continuation is resumed later from an OSS
                // callback thread rather than from this method.
                if (file != null) {
                    // 为封面生成objectKey
                    val iconObjectKey = UploadManager.buildObjectKey(fileInfo, file, false)
                    oss.asyncPutObject(
                        PutObjectRequest(
                            credentials.bucketName,
                            iconObjectKey,
                            file.absolutePath
                        ),
                        object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                // The stored icon's object key is passed on so it can be recorded
                                // with the APK.
                                iconCallback.invoke(iconObjectKey)
                            }

                            override fun onFailure(
                                request: PutObjectRequest?,
                                clientException: ClientException?,
                                serviceException: ServiceException?
                            ) {
                                // Same guard as onFailure: an icon error is reported only if
                                // nothing has resumed and the coroutine is still active.
                                if (!continuation.isCancelled && !resumed.element) {
                                    resumed.element = true
                                    continuation.resumeWith(Result.failure(clientException ?: serviceException ?: IOException("icon upload failed")))
                                }
                            }
                        }
                    )
                } else iconCallback.invoke("")

                // For APKs this callback resumes the continuation only on icon upload errors;
                // IconUploadCallback resumes it and sets the shared flag once the icon is stored or
                // when there is no icon file.
                return
            }

            else -> {
                // 构造oss公网访问地址：bucketName.endpoint/objectKey
                val ossUrl = "https://${credentials.bucketName}.${credentials.endpoint}/$objectKey"
                // The public URL is only logged; the server parameter carries the object key
                // instead.
                Log.d("weitto", "上传的文件：$ossUrl")
                // 这里处理上传成功后的逻辑
                val fileName = fileInfo.fileName ?: ""
                val fileExtension = fileInfo.fileSuffix ?: ""

                // 通用文件上传：根据扩展名判断是否为图片文件
                val extension =
                    MimeTypeMap.getFileExtensionFromUrl(fileInfo.filePath).lowercase(Locale.ROOT)
                // A path such as "/x/photo.JPG" gives "jpg", which is in the set, so
                // iconObjectName becomes objectKey. An empty or unlisted extension leaves
                // iconObjectName empty.
                val imageExtensions = setOf(
                    "jpg", "jpeg", "png", "gif", "bmp", "webp", "heif", "heic", "svg", "tiff", "raw"
                )

                val imgUrl = if (extension in imageExtensions) objectKey else ""

                val fileUploadServerParam = FileUploadServerParam(
                    fileName = fileName,
                    fileSuffix = fileExtension,
                    iconObjectName = imgUrl,
                    md5 = userMd5 ?: "",
                    objectName = objectKey
                )
                // The quotes are trimmed from the eTag only for logging; the eTag is not sent on.
                Log.d("weitto", "上传文件成功后的eTag值：${ossResult?.eTag?.trim('"')}")
                // Marking resumed before resumeWith keeps any later callback from resuming again.
                resumed.element = true
                continuation.resumeWith(Result.success(fileUploadServerParam))
                return
            }
        }

    }
}
