/*
 * A one-argument callback that asks UploadManager to remove the upload task keyed by the clicked
 * FileInfo's id, leaving the view model untouched.
 */
package com.zenbero.app.feature.platform.fileupload.view

import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadStatusViewModel
import file.transfer.FileInfo

internal class OnDeleteClickReference(private val viewModel: FileUploadStatusViewModel) : Function1<FileInfo, Unit> {
    override operator fun invoke(appInfo: FileInfo) {
        UploadManager.removeUploadTask(appInfo.id)
    }
}
