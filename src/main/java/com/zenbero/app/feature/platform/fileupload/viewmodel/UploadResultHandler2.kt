/*
 * Acts as a one-argument callback whose case is chosen by caseIndex, and each case casts the
 * captured slots to its own types. Case 0 takes the Boolean result of an existence check: it
 * either drops the task or requests an upload voucher, which VoucherResultHandler case 0 then
 * handles. Case 1 takes an uploaded file URL. For apk files it first renders the app icon to a PNG
 * and uploads it with a case 2 instance; otherwise it calls uploadPackageFile. Case 2 takes the
 * icon URL and finishes with uploadPackageFile. Ref.ObjectRef slots are read when invoke runs.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import com.zenbero.app.core.utils.ApiEnvConfig
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import androidx.lifecycle.viewModelScope
import android.widget.Toast
import com.zenbero.app.core.model.request.FileUploadCloudParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import com.zenbero.app.me.buy.AppInfo
import com.zenbero.app.me.file.FileUploadUtils
import com.zenbero.app.core.net.result.toStateFlow
import file.transfer.Failed
import file.transfer.FileInfo
import file.transfer.Idle
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import kotlin.jvm.internal.Ref

class UploadResultHandler2(
    private val capturedC: Any?,
    private val capturedD: Any?,
    private val capturedE: Any?,
    private val path: String, private val capturedF: Serializable?,
    private val capturedG: Serializable?,
    private val caseIndex: Int
) : (Any?) -> Unit {
    /**
     * Builds the case 2 handler, and appName lands in capturedF. The case 1 caller passes the
     * uploaded file URL as path and its own path as appName.
     */
    constructor(
        path: String,
        appName: String,
        capturedC: Ref.ObjectRef<*>,
        capturedD: Ref.ObjectRef<*>,
        capturedE: AppInfo,
        capturedG: Ref.ObjectRef<*>,
    ) : this(capturedC, capturedD, capturedE, path, appName, capturedG, 2)

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val appInfo = capturedC as FileInfo
                val viewModel = capturedD as FileUploadStatusViewModel
                val fileUploadCloudParam = capturedE as FileUploadCloudParam
                val fileName = capturedF as String
                val fileSuffix = capturedG as String
                // A null result does nothing, and a non-Boolean value makes the cast throw
                // ClassCastException.
                when (p1 as Boolean?) {
                    true -> {
                        // 文件已存在，不需要上传
                        Log.d("jdoe", "文件已存在，不需要上传")
                        UploadManager.removeUploadTask(appInfo.id) // 从上传列表中移除
                        Toast.makeText(ApiEnvConfig.appContext(), (appInfo.appName ?: appInfo.fileName ?: "") + "已存在，不需要上传", Toast.LENGTH_SHORT).show()
                    }

                    false -> {
                        // Resets the task to Idle before the request, because VoucherResultHandler
                        // case 0 turns an Idle task into PendingStatus once the voucher arrives.
                        UploadManager.updateTaskStatus(appInfo.id, Idle)
                        // This handler's path fills the slot that VoucherResultHandler case 0
                        // stores as the task's md5. On error the task becomes Failed with the
                        // server message.
                        NetResultHandler.collectResult(
                            viewModel.viewModelScope,
                            viewModel.pageRepository.fileUploadVoucher(
                                fileUploadCloudParam
                            ).toStateFlow(),
                            showToast = false,
                            onSuccess = VoucherResultHandler(
                                appInfo,
                                path,
                                fileName,
                                fileSuffix,
                                viewModel,
                                0
                            ),
                            onError = { msg ->
                                UploadManager.updateTaskStatus(appInfo.id, Failed(msg))
                                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                            }
                        )
                    }

                    null -> {}
                }
            }

            1 -> {
                // p1 is the uploaded file's URL, or null when that upload failed.
                val imgUrl = p1 as String?
                val extraInfo = capturedC as Ref.ObjectRef<String>
                val appInfo = capturedD as AppInfo
                val map = capturedE as Map<String, String>
                val suffix = capturedF as Ref.ObjectRef<String>
                val tempFile = capturedG as Ref.ObjectRef<File>
                when (imgUrl) {
                    null -> {
                        Toast.makeText(ApiEnvConfig.appContext(), "文件上传失败", Toast.LENGTH_SHORT).show()
                        if (appInfo.needDelectTempFile) {
                            tempFile.element.delete()
                        }
                    }

                    else -> {
                        // apk 先把图标转成 png 上传
                        if (extraInfo.element == "apk") {
                            val context = ApiEnvConfig.appContext()
                            // A null icon throws NullPointerException here. A BitmapDrawable's own
                            // bitmap is reused; any other drawable is drawn into a new ARGB_8888
                            // bitmap of its intrinsic size.
                            val drawable = appInfo.icon!!
                            val bitmap = when (drawable) {
                                is BitmapDrawable -> drawable.bitmap
                                else -> {
                                    val bitmap = Bitmap.createBitmap(
                                        drawable.intrinsicWidth,
                                        drawable.intrinsicHeight,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    val canvas = Canvas(bitmap)
                                    // Bounds must cover the canvas, because draw paints only
                                    // inside the drawable's bounds.
                                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                                    drawable.draw(canvas)
                                    bitmap
                                }
                            }
                            // The fixed name means each apk upload overwrites the same cache file.
                            val file = File(context.cacheDir, "icon.png")

                            // use closes the stream even if compress throws; PNG is lossless, so
                            // the quality of 100 has no effect.
                            FileOutputStream(file).use { out ->
                                bitmap.compress(
                                    Bitmap.CompressFormat.PNG,
                                    100,
                                    out
                                )
                            }
                            // The icon is uploaded with the same credential map. The case 2
                            // handler built here finishes the package upload once the icon URL is
                            // known.
                            FileUploadUtils.uploadToOss(
                                file.absolutePath,
                                map,
                                "png",
                                UploadResultHandler2(
                                    imgUrl,
                                    path,
                                    suffix,
                                    extraInfo,
                                    appInfo,
                                    tempFile
                                )
                            )
                        } else {
                            // The file URL is also passed as the image URL when the file is an
                            // image; otherwise the image URL is an empty string.
                            FileUploadUtils.uploadPackageFile(
                                imgUrl, if (FileUploadUtils.isImageFile(appInfo.filePath)) imgUrl else "", path,
                                suffix.element, extraInfo.element,
                                appInfo,
                                tempFile.element
                            )
                        }

                    }
                }
            }

            else -> {
                // On a null icon URL the toast is the only effect, and uploadPackageFile is not
                // called.
                val apkImgUrl = p1 as String?
                when (apkImgUrl) {
                    null -> {
                        Toast.makeText(ApiEnvConfig.appContext(), "apk图片上传失败", Toast.LENGTH_SHORT).show()
                    }

                    else -> {
                        val suffix = capturedC as Ref.ObjectRef<String>

                        val extraInfo = capturedD as Ref.ObjectRef<String>
                        val app = capturedE as AppInfo
                        val tempFile = capturedG as Ref.ObjectRef<File>
                        // The argument order matches case 1: path holds the file URL, then comes
                        // the icon URL, then capturedF with the caller's path.
                        FileUploadUtils.uploadPackageFile(
                            path,
                            apkImgUrl,
                            capturedF as String,
                            suffix.element,
                            extraInfo.element,
                            app,
                            tempFile.element
                        )
                    }
                }
            }
        }
    }
}
