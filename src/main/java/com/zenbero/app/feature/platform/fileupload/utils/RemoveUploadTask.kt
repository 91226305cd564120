/*
 * Drops a file's upload registry entry under the shared lock; an absent id changes nothing.
 */
package com.zenbero.app.feature.platform.fileupload.utils

import file.transfer.FileInfo

suspend fun removeUploadTask(fileInfo: FileInfo) {
    UploadManager.uploadLock.lock()
    try {
        UploadManager.uploadJobs.remove(fileInfo.id)
    } finally {
        UploadManager.uploadLock.unlock()
    }
}
