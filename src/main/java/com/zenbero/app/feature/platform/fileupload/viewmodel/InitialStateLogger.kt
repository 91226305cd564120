/*
 * If the task's status is Idle, runs FileUploadPreparer on the IO dispatcher, then logs the status
 * of the FileInfo it was given.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import file.transfer.FileInfo
import file.transfer.Idle

class InitialStateLogger(
    private val appInfo: FileInfo,
    private val viewModel: FileUploadStatusViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (appInfo.status is Idle) {
            // withContext suspends until the preparer returns, so the log below runs only after
            // preparation ends.
            withContext(Dispatchers.IO) { FileUploadPreparer(appInfo, viewModel)() }
        }
        Log.d("jdoe", "初始化的状态:${appInfo.status}")
    }
}
