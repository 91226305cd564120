/*
 * Holds the shared upload state (uploading flag, pending AppInfo queue, queue-empty callback and
 * progress) and the steps of one upload. uploadNextPending reads the queue head, hashes its file
 * with MD5, works out a name and suffix, and starts CloudUploadPrep with a VoucherResultHandler
 * holding the same refs. uploadToOss builds an OSS client from STS values, stores the file under a
 * day-and-UUID key, and reports percent progress into uploadProgress. uploadPackageFile reads the
 * package name from the archive and starts CloudUploadTask.
 */
package com.zenbero.app.me.file

import com.zenbero.app.core.utils.ApiEnvConfig
import android.content.pm.PackageManager
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.signer.SignVersion
import com.zenbero.app.feature.platform.fileupload.viewmodel.VoucherResultHandler
import com.zenbero.app.me.buy.ApkSourceType
import com.zenbero.app.me.buy.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * 文件上传工具
 */
object FileUploadUtils {

    // 标记上传状态
    var uploading = false

    // 待上传的队列
    val pendingUploads = SnapshotStateList<AppInfo>()
    // 队列全部任务完成回调
    var onQueueEmpty: (() -> Unit)? = null

    /**
     * Percent in 0–100, written by the OSS progress callback; being Compose state, observing UI
     * recomposes on each update.
     */
    val uploadProgress = mutableFloatStateOf(0f)

    /**
     * 上传阿里云
     * @param url 本地文件路径
     * @param stsMap STS 凭证信息
     * @param extension 文件扩展名
     * @param callback 上传结果回调
     */
    fun uploadToOss(url: String, stsMap: Map<String, String>, extension: String, callback: (String?) -> Unit) {
        // A missing key yields null, which is passed on unchecked to the provider and client.
        val endpoint = stsMap["endpoint"]
        val accessKeyId = stsMap["accessKeyId"]
        val secretAccessKey = stsMap["secretAccessKey"]
        val sessionToken = stsMap["sessionToken"]
        val region = stsMap["region"]
        val bucketName = stsMap["bucketName"]
        val credentialProvider =
            OSSStsTokenCredentialProvider(accessKeyId, secretAccessKey, sessionToken)
        val conf = ClientConfiguration()
        // V4 signing uses the region, which is set on the client two lines below.
        conf.signVersion = SignVersion.V4
        val oss = OSSClient(ApiEnvConfig.appContext(), endpoint, credentialProvider, conf)
        oss.setRegion(region)
        OSSLog.enableLog()

        val objectNameRef = Ref.ObjectRef<String?>()
        // Local midnight in epoch millis, so every upload on the same local day shares one folder
        // segment.
        val date = LocalDate.now()
            .atStartOfDay(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
        // With extension "apk" this is 32 hex chars plus ".apk"; an empty extension adds no dot.
        val uuid = UUID
            .randomUUID()
            .toString()
            .replace("-", "") + (if (extension.isNotEmpty()) "." + extension else "")
        val uuidName = String.format("%s/%s", date, uuid)
        objectNameRef.element = "11phone/$uuidName"

        val put = PutObjectRequest(bucketName, objectNameRef.element!!, url)
        // 设置进度回调，获取 UI 进度条进度
        put.progressCallback =
            OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                val progress = (currentSize.toFloat() / totalSize.toFloat()) * 100

                uploadProgress.floatValue = progress
            }

        // Returns at once; UploadCallback gets the caller's callback and the holder with the
        // object key.
        oss.asyncPutObject(put, UploadCallback(callback, objectNameRef))
    }

    /**
     * 上传队列中的下一个文件
     */
    fun uploadNextPending(){
        // Only peeks at the head; this method never removes it from the queue.
        val nextAppItem = pendingUploads.firstOrNull()

        // onQueueEmpty runs while uploading is still true, then the flag is cleared.
        if(nextAppItem == null){
            onQueueEmpty?.invoke()
            uploading = false
            return
        }

        var russiaZeroApp = 0
        // For an APK with a positive firstInstallTime, the name comes from appName and the suffix
        // is forced to "apk", whatever the file is called.
        if(ApkSourceType.APK == nextAppItem.fileType && nextAppItem.firstInstallTime > 0){
            russiaZeroApp = 1
        }
        val localFilePathRef = Ref.ObjectRef<File?>()
        localFilePathRef.element = File(nextAppItem.filePath)

        // 计算文件 MD5
        val buffer = ByteArray(8192)
        // Reads in 8 KiB chunks until -1, so the file is never held whole in memory; this runs on
        // the calling thread.
        val md5 = MessageDigest.getInstance("MD5")
        FileInputStream(localFilePathRef.element!!).use { input ->
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                md5.update(buffer, 0, read)
            }
        }
        // Two lowercase hex chars per byte, giving a 32-char string.
        val md5Hex = md5.digest().joinToString("") { "%02x".format(it) }

        val suffixRef = Ref.ObjectRef<String>()
        val fileNameRef = Ref.ObjectRef<String>()
        fileNameRef.element = ""
        suffixRef.element = ""
        if (russiaZeroApp == 1) {
            // Throws if appName is null.
            fileNameRef.element = nextAppItem.appName!!
            suffixRef.element = "apk"
        } else {
            // The name is all before the last dot: "app.v2.apk" gives "app.v2" and "apk",
            // "README" gives "README" and "".
            val fileNameParts : List<String> = localFilePathRef.element!!.name.split(".")
            fileNameRef.element = localFilePathRef.element!!.name.substringBeforeLast(".")
            suffixRef.element = if (fileNameParts.size >= 2) fileNameParts.last() else ""
        }

        val fileName = fileNameRef.element
        val suffix = suffixRef.element
        // The handler gets the Ref holders themselves, while the prep step below gets plain copies
        // of name and suffix.
        val voucherHandler = VoucherResultHandler(nextAppItem, localFilePathRef, suffixRef, md5Hex, fileNameRef)
        // A new scope on the main dispatcher per call, so this method returns before the prep step
        // finishes.
        CoroutineScope(Dispatchers.Main).launch { CloudUploadPrep(md5Hex, fileName, suffix) { voucherHandler(it) }.upload() }
    }

    /**
     * 判断图片类型
     * @param fileName 文件名
     */
    fun isImageFile(fileName: String): Boolean {
        val imageExtensions = listOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "tiff")
        // Matches a bare extension, not a full name: " JPG " gives true, "photo.jpg" gives false.
        return imageExtensions.contains(fileName.trim().lowercase())
    }

    /**
     * 上传文件包信息
     * @param fromFile 本地文件
     */
    fun uploadPackageFile(
        objectName: String, bucketName: String, fileSize: String, fileHash: String, md5Hex: String, nextAppItem: AppInfo, fromFile: File
    ){
        val context = ApiEnvConfig.appContext()
        val apkFilePath = fromFile.path
        val packageManager = context.packageManager
        // 读取安装包中的包名
        val packageName = if (File(apkFilePath).exists()) {
            try {
                packageManager.getPackageArchiveInfo(
                    apkFilePath,
                    PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES
                )?.packageName
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        println("上传的文件包名：$packageName")

        // Started on the main dispatcher after the package name has been read synchronously above.
        CoroutineScope(Dispatchers.Main).launch {
            CloudUploadTask(objectName, bucketName, fileSize, fileHash, md5Hex, packageName, nextAppItem, fromFile).run()
        }
    }

}
