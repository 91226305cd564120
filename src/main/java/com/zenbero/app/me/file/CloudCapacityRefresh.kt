/*
 * Requests the cloud drive's capacity on the IO dispatcher and writes the used-to-max ratio and a
 * size label into FileUploadModel. If the request fails with the no-drive message, it sets
 * isSelectAll instead. It then shows the dialog and starts the page loader, whatever the outcome.
 */
package com.zenbero.app.me.file

import androidx.lifecycle.viewModelScope
import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//获取网盘容量并更新显示
suspend fun refreshCloudCapacity(model: FileUploadModel)
{
    val params = mapOf<String, Any>()
    val request = suspend {
        httpRequestCall(HttpMethod.GET, ApiEnvConfig.getBaseUrl(), "cloud/drive/get", params, fileNameKey = "files", path = "data")
    }
    val result = withContext(Dispatchers.IO) { request() }
    result.onSuccess {
        val curr = it["currCapacity"] as Double
        val max = it["maxCapacity"] as Double
        model.progress = curr / max
        // Sizes are in MB, and usage above 1024 is shown in GB. For example, curr 2048.0 and max
        // 10240.0 give progress 0.2 and keyword "2.00 GB/10.00GB", while curr 512.0 gives "512.0
        // MB".
        val text = if (curr > 1024) {
            "%.2f GB".format(curr / 1024)
        } else {
            "$curr MB"
        }
        val rate = "%.2f".format(max / 1024)

        model.keyword = text + "/" + rate + "GB"
    }
    result.exceptionOrNull()?.let {
        if (it.message == "用户没有网盘") {
            model.isSelectAll = true
        }
    }
    val count = model.selectedCount
    model.showDialog.value = true
    model.viewModelScope.launch {
        LoadFilesPageLambda(count, model)()
    }
}
