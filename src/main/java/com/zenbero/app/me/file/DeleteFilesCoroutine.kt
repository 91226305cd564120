/*
 * Deletes the files selected on one page by mapping the selected row indices to file ids and
 * sending them as a JSON array in one DELETE request. On success it clears the page's selection,
 * then calls the model's deleteFiles for that page.
 */
package com.zenbero.app.me.file

import androidx.compose.runtime.snapshots.SnapshotStateList
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteFilesCoroutine(
    private val model: FileDelectModel,
    private val currentPage: Int,
) {
    suspend operator fun invoke() {
        val fileIds = mutableListOf<String>()
        val selectedFiles = model.selectedFiles[currentPage]
        val deletingFiles = model.deletingIds[currentPage]
        // If either map has no entry for this page, a toast is shown and nothing is sent.
        if (selectedFiles == null || deletingFiles == null) {
            Toast.makeText(ApiEnvConfig.appContext(), "请选择删除文件", Toast.LENGTH_SHORT).show()
            return
        }
        selectedFiles.forEach {
            // Each selected index must be a valid position in the page's file list, and that
            // entry's "id" must be a String, or this throws.
            fileIds.add(deletingFiles[it.toInt()]["id"] as String)
        }
        val deleteParams = fileIds
        val headers = null
        val request = RequestCoroutine(HttpMethod.DELETE, ApiEnvConfig.baseUrl, "cloud/drive/file", deleteParams, headers, null, fileNameKey = "files", true, null, "")
        val requestResult = withContext(Dispatchers.IO) { request.invoke() }
        if (requestResult.isSuccess) {
            model.selectedFiles[currentPage] = SnapshotStateList<Int>()    //清空已选文件
            model.deleteFiles(currentPage)
        }
    }
}
