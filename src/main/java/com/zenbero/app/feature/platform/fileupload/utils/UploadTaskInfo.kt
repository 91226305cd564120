package com.zenbero.app.feature.platform.fileupload.utils

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import kotlinx.coroutines.Job

//处理OSS任务和协程任务的引用,保存上传任务，用于取消或删除
data class UploadTaskInfo(val job: Job,
                          val ossTask: OSSAsyncTask<*>?)
