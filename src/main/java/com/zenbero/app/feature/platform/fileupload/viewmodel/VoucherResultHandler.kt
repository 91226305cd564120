/*
 * Handles an upload-voucher reply in one of two shapes chosen by caseIndex. Case 0 gets a
 * DocVoucherEntity from UploadResultHandler2 case 0, and case 1 gets a Map and works the
 * FileUploadUtils pending list. A code of 1 means the file already exists: case 0 marks the task
 * Completed and drops it, while case 1 removes the list head and starts the next item. Any other
 * code passes the temporary credentials on, to startPendingUploads in case 0 or to uploadToOss in
 * case 1.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import com.zenbero.app.core.utils.ApiEnvConfig
import android.util.Log
import android.widget.Toast
import com.zenbero.app.core.model.entity.DocVoucherEntity
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import com.zenbero.app.me.buy.AppInfo
import com.zenbero.app.me.file.FileUploadUtils
import java.io.File
import java.io.Serializable
import kotlin.jvm.internal.Ref
import file.transfer.Completed
import file.transfer.FileInfo
import file.transfer.Idle
import file.transfer.PendingStatus

/**
 * 获取上传凭证
 */
class VoucherResultHandler(
    private val capturedC: Any?,
    private val capturedB: Serializable?,
    private val capturedD: Serializable?,
    private val capturedE: Any?,
    private val capturedF: Any?,
    private val caseIndex : Int
) : (Any?) -> Unit {
    /**
     * Reorders the arguments so case 1 finds title in capturedB, tempFile in capturedD, extraInfo
     * in capturedE and suffix in capturedF.
     */
    constructor(
        appInfo: AppInfo,
        tempFile: Ref.ObjectRef<*>,
        extraInfo: Ref.ObjectRef<*>,
        title: String,
        suffix: Ref.ObjectRef<*>
    ) : this(appInfo, title, tempFile, extraInfo, suffix, 1)

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 ->{
                val fileInfo = capturedC as FileInfo
                val md5 = capturedB as String
                val fileName = capturedD as String
                val fileSuffix = capturedE as String
                val viewModel = capturedF as FileUploadStatusViewModel

                // A null response leaves the task untouched.
                val res = p1 as DocVoucherEntity?
                if (res != null) {
                    if (res.code == 1) {
                        // Sets Completed and then removes the task at once, with no 500 ms wait as
                        // in the success notifiers.
                        UploadManager.updateTaskStatus(fileInfo.id, Completed("云盘上已经存在该文件"))
                        Log.d("jdoe", "云盘上已经存在该文件")
                        UploadManager.removeUploadTask(fileInfo.id)
                        Toast.makeText(ApiEnvConfig.appContext(), (fileInfo.appName ?: fileInfo.fileName ?: "") + "已上传", Toast.LENGTH_SHORT).show()
                    } else {
                        Log.i("jdoe", "获取上传凭证成功"+",准备上传")
                        // Assigns a new list so collectors see the change. Only the task with the
                        // same id is copied: Idle becomes PendingStatus, any other status is kept,
                        // and progress restarts at 0.
                        UploadManager.uploadTasks.value =
                            UploadManager.uploadTasks.value.map {
                                var status = it.status
                                if (it.id == fileInfo.id) {
                                    Log.i("jdoe", "凭证设置到fileInfo")
                                    it.copy(
                                        status = when(status){
                                            is Idle -> PendingStatus
                                            else -> status
                                        },
                                        credentials = res.tempCredential,
                                        progress = 0.0f,
                                        md5 = md5,
                                        fileName = fileName,
                                        fileSuffix = fileSuffix
                                    )
                                } else {
                                    it
                                }
                            }
                        // Starts queued uploads only after the credentials are stored on the task.
                        UploadManager.startPendingUploads(
                            UploadResultHandler(
                                viewModel,
                                fileInfo,
                                0
                            )
                        )

                    }
                }
            }

            1 -> {
                val appInfo = capturedC as AppInfo
                val tempFile = capturedD as Ref.ObjectRef<File>
                val extraInfo = capturedE as Ref.ObjectRef<String>
                val title = capturedB as String
                val suffix = capturedF as Ref.ObjectRef<String>
                val res = p1 as Map<*, *>
                // code must be a Double; a missing or differently typed value makes the cast
                // throw.
                when (res["code"] as Double) {
                    1.0 -> {
                        //删掉临时文件
                        if (appInfo.needDelectTempFile) {
                            tempFile.element.delete()
                        }
                        // Treats the head of the pending list as the item just handled, and an
                        // empty list makes removeAt throw.
                        FileUploadUtils.pendingUploads.removeAt(0)
                        FileUploadUtils.uploadNextPending()
                    }

                    else -> {
                        // This map serves as the STS map here and becomes capturedE in
                        // UploadResultHandler2, where case 1 reuses it for the icon upload.
                        val tempCredential = res["tempCredential"] as Map<String, String>
                        // title becomes UploadResultHandler2's path, which case 1 later passes as
                        // the third argument of uploadPackageFile.
                        FileUploadUtils.uploadToOss(
                            url = appInfo.filePath,
                            stsMap = tempCredential,
                            extension = extraInfo.element,
                            callback = UploadResultHandler2(
                                extraInfo,
                                appInfo,
                                tempCredential,
                                title,
                                suffix,
                                tempFile,
                                1
                            )
                        )
                    }
                }
            }

            // Other indices belonged to the Navigation library's back-stack restore lambda that the
            // shrinker merged into this class; nothing in the app builds them.
            else -> {}
        }
    }


}
